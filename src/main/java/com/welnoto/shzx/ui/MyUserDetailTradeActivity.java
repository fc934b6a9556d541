/*
 * Lets the user add or edit one trading-environment record, made of an account plus five content
 * values, and save or delete it on the server. onCreate reads the mode, record id and existing
 * record from the launching intent. initView then chooses the screen layout: edit mode shows the
 * title-bar save and delete buttons and prefills the fields from the record, while add mode shows
 * the cancel/confirm row and forces the id to "0". enter validates the six inputs and sends them
 * with that id through WebFactory, while delete sends only the id. Either request closes the
 * screen on success.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserDetailTradeActivity extends BaseActivity {
    private final String TAG = MyUserDetailTradeActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_cancel_sure)
    LinearLayout ll_cancel_sure;
    @BindView(R.id.tv_delete_info)
    TextView tv_delete_info;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.et_industry)
    EditText et_industry;
    @BindView(R.id.et_type)
    EditText et_type;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.et_min_number)
    EditText et_min_number;
    @BindView(R.id.et_min_add_money)
    EditText et_min_add_money;
    /**
     * Screen mode from the "type" extra: 1 means edit. Any other value, including a missing extra
     * (which defaults to 0), means add.
     */
    private int type = 0;
    /**
     * Record id sent to the server. onCreate replaces it with the intent's "id" extra, and add
     * mode resets it to "0".
     */
    private String id = "0";
    private UserDetailModel2.Environment environment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_trade);
        // Binding must follow setContentView, because the required-view lookups search the
        // inflated layout.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        environment = (UserDetailModel2.Environment) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        if (type == 1) {
            title.setText("编辑交易环境");
            tv_right_title.setVisibility(View.VISIBLE);
            ll_cancel_sure.setVisibility(View.GONE);
            tv_delete_info.setVisibility(View.VISIBLE);
            updateView(environment);
        } else {
            title.setText("添加交易环境");
            // Add mode ignores any id passed in, so the save request here always carries "0".
            id = "0";
            tv_right_title.setVisibility(View.GONE);
            ll_cancel_sure.setVisibility(View.VISIBLE);
            tv_delete_info.setVisibility(View.GONE);
        }
        Log.d(TAG, "id:" + id);
    }

    private void updateView(UserDetailModel2.Environment environment) {
        // Prefill needs a content list of at least five entries in this fixed order; fewer would
        // throw an IndexOutOfBoundsException. A null record leaves every field empty.
        if (environment != null) {
            et_brand.setText(environment.getAccount());
            et_industry.setText(environment.getContent().get(0).getContent());
            et_type.setText(environment.getContent().get(1).getContent());
            et_introduce.setText(environment.getContent().get(2).getContent());
            et_min_number.setText(environment.getContent().get(3).getContent());
            et_min_add_money.setText(environment.getContent().get(4).getContent());
        }
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        finish();
    }

    @OnClick({R.id.tv_sure, R.id.tv_right_title})
    void enter() {
        String brand = et_brand.getText().toString().trim();
        String industry = et_industry.getText().toString().trim();
        // This local shadows the mode field: it holds the third text input, not the screen mode.
        String type = et_type.getText().toString().trim();
        String introduce = et_introduce.getText().toString().trim();
        String min_number = et_min_number.getText().toString().trim();
        String min_add_money = et_min_add_money.getText().toString().trim();
        // Checks run in field order and stop at the first input that is empty after trimming, so
        // only one prompt shows. For example, a blank account plus a blank last field reports only
        // the account.
        if (TextUtils.isEmpty(brand)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入交易账户");
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入交易品种");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入交易速度");
            return;
        }
        if (TextUtils.isEmpty(introduce)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入点差类型");
            return;
        }
        if (TextUtils.isEmpty(min_number)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入最小交易手数");
            return;
        }
        if (TextUtils.isEmpty(min_add_money)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入最低入金");
            return;
        }
        int accountUid = AccountManager.instance().getAccountUid();
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toast and finish() run on the UI thread. If edit mode started without an "id" extra,
        // id is null and String.valueOf sends the text "null".
        WebFactory.getInstance().operateEnvironment(brand, industry, type, introduce, min_number, min_add_money, String.valueOf(id),accountUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model value) {
                        ToastUtil.getInstance(mContext).showToast("保存成功");
                        finish();
                    }

                    // On failure the screen stays open with the entered values, so the user can
                    // correct them and resubmit.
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

    @OnClick(R.id.tv_delete_info)
    void delete() {
        // Reachable only in edit mode, since add mode hides tv_delete_info.
        WebFactory.getInstance().deleteEnvironment(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model value) {
                        ToastUtil.getInstance(mContext).showToast("删除成功");
                        finish();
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

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
