/*
 * Edits one profile value. onCreate reads a serialized UserBean from the
 * "ext_my_user_detail_update" extra, shows its key as the title and picks the input hint from the
 * optional typeCode extra. submit trims the input, rejects an empty value, and sends "title&value"
 * through WebManager.amend_one. When the response code is 1, the new value is stored in the same
 * bean, which is returned under the same extra key with RESULT_OK, so the caller gets the updated
 * bean.
 */
package com.welnoto.shzx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserBeanModel;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserSubmitActivity extends BaseActivity {

    private String TAG = MyUserSubmitActivity.class.getSimpleName();
    /**
     * Must be supplied by the launching intent; initView and submit both read it.
     */
    private UserBeanModel.UserBean userBean;
    private String value;
    /**
     * Stays empty when the intent has no typeCode extra.
     */
    private String typeCode = "";

    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.tv_right_title) TextView tv_right_title;
    @BindView(R.id.et_my_user_content) EditText et_my_user_content;

    @OnClick(R.id.fl_back) void close() { finish(); }
    @OnClick(R.id.tv_right_title)
    void submit() {
        // Kept in a field because onNext later writes it into userBean.
        value = et_my_user_content.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance(mContext).showToast("内容长度不能为0哦~");
            return;
        }
        // For example, title "nick" and input "abc" give "nick&abc". An '&' inside the input is
        // sent unchanged.
        String param = userBean.getTitle() + "&" + value;
        Log.d(TAG, "param : " + param);
        this.upload(param);
    }

    private void upload(String param) {
        WebManager.amend_one(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        // Code 1 means success; any other code shows the server's msg and keeps
                        // the screen open.
                        if (model != null && model.getCode() == 1) {
                            Intent intent = new Intent();
                            userBean.setValue(value);
                            // The result uses the same extra key as the input, so the caller reads
                            // the bean back the way it sent it.
                            intent.putExtra("ext_my_user_detail_update", userBean);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_submit);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userBean = (UserBeanModel.UserBean) intent.getSerializableExtra("ext_my_user_detail_update");
        if (intent.hasExtra("typeCode")) {
            typeCode = intent.getStringExtra("typeCode");
            // Only typeCode "507" gets the link-format hint. This changes the hint only; the text
            // is not checked against it.
            if (!TextUtils.isEmpty(typeCode) && typeCode.equals("507")) {
                et_my_user_content.setHint("请输入http://或者https://格式的链接");
            } else {
                et_my_user_content.setHint("请输入");
            }
        } else {
            et_my_user_content.setHint("请输入");
        }
        // Runs after userBean is read, because the title comes from userBean.getKey().
        initView();
    }

    private void initView() {
        title.setText(userBean.getKey());
        tv_right_title.setText("提交");
    }
}
