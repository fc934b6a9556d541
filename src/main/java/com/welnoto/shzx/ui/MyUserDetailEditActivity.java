/*
 * Edits a company profile: brand name, industry and description, pre-filled from the
 * UserDetailModel2.Basic passed as the "data" extra. The industry is picked rather than typed.
 * Tapping it starts RegisterLabelActivity with request code 12, and onActivityResult copies the
 * returned TradeModel.TradeData name into tv_industry. enter requires brand and industry, sends
 * them with the description to WebFactory.editBasicInfo on an io thread, and closes on success or
 * toasts the error message.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.TradeModel;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于公司简介的编辑活动
 */
public class MyUserDetailEditActivity extends BaseActivity{


    /**
     * Null when the caller passes no "data" extra; the fields then start empty.
     */
    private UserDetailModel2.Basic  basic ;

    @BindView(R.id.tv_title)
    TextView title ;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_edit);
        ButterKnife.bind(this) ;
        // The extra must be a UserDetailModel2.Basic, otherwise the cast throws.
        basic = (UserDetailModel2.Basic) getIntent().getSerializableExtra("data") ;
        initView();
    }

    @BindView(R.id.et_brand)
    EditText et_brand ;

    @BindView(R.id.tv_industry)
    TextView tv_industry ;

    @BindView(R.id.et_introduce)
    EditText et_introduce ;

    private void initView() {
        title.setText("编辑公司简介");
        if (basic != null) {
            // The brand field is filled from the nickname getter, and enter sends that text back
            // as the brand name.
            et_brand.setText(basic.getNickname());
            tv_industry.setText(basic.getIndustry_name());
            et_introduce.setText(basic.getDesc());
        }
    }

    @OnClick(R.id.fl_back) void close() {
        finish();
    }

    /**
     * Request code 12 is the value onActivityResult matches, so the two must change together.
     */
    @OnClick(R.id.tv_industry) void industry() {
        Intent intent = new Intent(mContext, RegisterLabelActivity.class) ;
        intent.putExtra("trade_and_label_type",4);
        startActivityForResult(intent,12);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: only non-null data and the request code decide whether the
        // industry changes, and a result with no data keeps the current text.
        if (null == data) {
            return;
        }
        if (requestCode == 12) {
            TradeModel.TradeData tradeData = (TradeModel.TradeData) data.getSerializableExtra("tradeInfo");
            if (tradeData != null) {
                // Only the display name is kept, and enter later sends that text as the industry.
                tv_industry.setText(tradeData.getName());
            }
        }
    }
    @OnClick(R.id.tv_right_title) void enter() {
        int uid = AccountManager.instance().getAccountUid() ;
        // 品牌名
        String brand_name = et_brand.getText().toString().trim() ;
        // 行业
        String industry = tv_industry.getText().toString().trim();
        // 公司简介
        String desc = et_introduce.getText().toString().trim()  ;

        // Brand is checked before industry, so with both empty only the brand toast shows.
        if (TextUtils.isEmpty(brand_name)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入品牌名");
            return ;
        }

        if (TextUtils.isEmpty(industry)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入行业");
            return;
        }

        // desc may be empty; only brand and industry are required.
        WebFactory.getInstance().editBasicInfo(uid, brand_name, industry, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Model model) {
                        // Any emitted Model is treated as success without inspecting it.
                        ToastUtil.getInstance(mContext).showToast("保存成功");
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
                }) ;
    }
}
