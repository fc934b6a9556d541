/*
 * Lets the user edit one text entry of their profile and submit it. The entry arrives as a
 * serialized UserBean under the "ext_my_user_detail_update" extra. Its key becomes the screen
 * title, and its title is sent to the server together with the new text. On a successful reply the
 * same UserBean, with its value replaced, goes back to the caller under the same extra with
 * RESULT_OK, and the screen closes.
 */
package com.welnoto.shzx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.welnoto.shzx.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntroduceActivity extends BaseActivity {

    private String TAG = IntroduceActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;

    /**
     * Profile entry read from the launching intent; it is also the object handed back in the
     * result, so the caller receives it with the updated value.
     */
    private UserBeanModel.UserBean userBean;

    /**
     * Trimmed text captured in submit; it is applied to userBean only after the server accepts it.
     */
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        // initView reads userBean, so the extra must be present before it runs.
        userBean = (UserBeanModel.UserBean) getIntent().getSerializableExtra("ext_my_user_detail_update");
        initView();
    }

    private void initView() {
        title.setText(userBean.getKey());
        tv_right_title.setText("提交");
        // The watcher is given the editor's id, and super.afterTextChanged runs first so the base
        // watcher's own handling still happens.
        et_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String str = s.toString();
                final int size = str.length();
                // Above 100 characters a toast is shown and the counter keeps its last value; the
                // text itself is not shortened. For example, at 101 characters the counter still
                // reads "100/100" if it passed through 100.
                if (size > 100) {
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                }
                // For example, 42 characters shows "42/100".
                id_editor_detail_font_count.setText(size + "/100");
            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void submit() {
        // Because the text is trimmed, input of only spaces counts as empty and is rejected.
        value = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance(mContext).showToast("内容长度不能为0哦~");
            return;
        }
        // The request parameter is the entry's title and the new text joined by "&"; for example,
        // title "sign" and text "hello" give "sign&hello".
        String param = userBean.getTitle() + "&" + value;
        Log.d(TAG, "param : " + param);
        upload(param);
    }

    private void upload(String param) {
        WebManager.amend_one(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                // A code of 1 means success; any other code shows the server's message and leaves
                // the screen open so the user can try again.
                if (model == null || model.getCode() != 1) {
                    ToastUtil.getInstance(mContext).showToast(model.getMsg());
                } else {
                    Intent intent = new Intent();
                    // The value is set on userBean only here, so a failed submit leaves the entry
                    // unchanged.
                    userBean.setValue(value);
                    intent.putExtra("ext_my_user_detail_update", userBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or parsing failure the text stays in the editor and a message from
                // ExceptionUtil is shown.
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
