/*
 * Lets the user edit a company's name, start date, country and a list of URL entries, then posts
 * them to the server as one JSON body. onCreate reads an optional serialized CompanyInfo extra.
 * initView prefills the fields from it and copies its URLs into modelList, which the RecyclerView
 * adapter renders. The add button appends a blank entry and an adapter item click removes one;
 * both push the whole modelList back to the adapter. Submitting checks the three text fields,
 * builds the JSON from them, the account uid and modelList, and sends it through WebFactory off
 * the main thread, closing the screen on success.
 */
package com.welnoto.shzx.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.adapter.UserDetailUrlAdapter;
import com.welnoto.shzx.utils.DateUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyUserDetailUrlActivity extends BaseActivity {

    /**
     * Shared by add, remove and submit. Every change is followed by urlAdapter.update, and the
     * submitted "urls" array is built from this list in its current order.
     */
    private List<UserDetailModel2.UrlModel> modelList = new ArrayList<>();
    private UserDetailUrlAdapter urlAdapter;
    /**
     * Null when the launching intent has no "data" extra; it is read only in initView.
     */
    private UserDetailModel2.CompanyInfo companyInfo;

    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.tv_right_title) TextView tv_right_title;
    @BindView(R.id.re_url_recyclerView) RecyclerView re_url_recyclerView;
    @BindView(R.id.et_brand) EditText et_brand;
    @BindView(R.id.tv_select_time) TextView tv_select_time;
    @BindView(R.id.et_country) EditText et_country;

    @OnClick(R.id.fl_back)
    void close() { finish(); }

    @OnClick(R.id.tv_add_url)
    void clickAddUrl() {
        // UrlModel is an inner class, so it needs an enclosing UserDetailModel2 instance; this
        // outer object exists only to create the entry.
        UserDetailModel2 userDetailModel2 = new UserDetailModel2();
        UserDetailModel2.UrlModel urlModel = userDetailModel2.new UrlModel();
        urlModel.setCompany_url("");
        urlModel.setId("");
        // A new entry starts with an empty url, an empty id and type 0.
        urlModel.setType(0);
        modelList.add(urlModel);
        // The whole list is handed to the adapter again instead of a single insertion. This relies
        // on initView having created urlAdapter first.
        urlAdapter.update(modelList);
    }

    @OnClick(R.id.tv_right_title)
    void tv_right_title() {
        // The fields are checked in order: name, then date, then country. The first empty one
        // shows its toast and stops the submit. For example, an empty name and an empty country
        // produce only the name prompt.
        String brand = et_brand.getText().toString().trim();
        String selectedTime = tv_select_time.getText().toString().trim();
        String country = et_country.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(selectedTime)) {
            ToastUtil.getInstance(mContext).showTextToast("请选择日期");
            return;
        }
        if (TextUtils.isEmpty(country)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入所属国家");
            return;
        }
        RequestBody body = null;
        try {
            // Resulting shape: {"company_info":{"attestation_name":..., "urls":[{"type":...,
            // "company_url":...}, ...]}, "uid":..., "start_date":..., "company_country":...}.
            JSONObject params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("attestation_name", brand);
            JSONArray jsonArray = new JSONArray();
            // With no entries, "urls" is still sent, as an empty array.
            if (modelList.size() > 0) {
                for (UserDetailModel2.UrlModel urlModel : modelList) {
                    JSONObject object = new JSONObject();
                    object.put("type", urlModel.getType());
                    object.put("company_url", urlModel.getCompany_url());
                    jsonArray.put(object);
                }
            }
            json.put("urls", jsonArray);
            params.put("company_info", json);
            params.put("uid", AccountManager.instance().getAccountUid());
            // The date is sent exactly as the text shown in tv_select_time. That text is either
            // what DateUtil.getTime wrote or the prefilled server value.
            params.put("start_date", selectedTime);
            params.put("company_country", country);
            Log.d("devtag", params.toString());
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the IO scheduler, and its callbacks come back on the main thread,
        // where the toast and finish touch the UI.
        WebFactory.getInstance().editUrls(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Model model) {
                        // The returned Model's contents are not inspected. Any emission counts as
                        // success.
                        ToastUtil.getInstance(mContext).showToast("修改成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The screen stays open on failure, so the entered values are kept and the
                        // user can submit again.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() { }
                });

    }

    //选择时间
    @OnClick(R.id.tv_select_time)
    void selectTime() {
        // Dismisses the keyboard left open by the EditTexts before the picker appears.
        HiddenSoftInputUtil.hideSoftInput(mContext);
        showTimePicker(1);
    }

    /**
     * Builds a day-level date picker whose initial selection is now. Calendar months are
     * zero-based, so the month arguments 0 and 11 below mean the first and last month of the year.
     */
    private void showTimePicker(final int i) {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1968,0,31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2068,11,28);
        TimePickerView pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date lands in the field that the submit handler later reads.
                tv_select_time.setText(DateUtil.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setDate(calendar)
                .setRangDate(startDate,endDate)
                .setSubmitColor(Color.parseColor("#0ccff2"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#0ccff2"))//取消按钮文字颜色
                .setDecorView(null)
                .build();
        pvCustomTime.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_url);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);

        // Without the "data" extra, initView skips prefilling but still sets up the list and adapter.
        companyInfo = (UserDetailModel2.CompanyInfo) getIntent().getSerializableExtra("data");

        // initView needs companyInfo already set, since it prefills from it.
        initView();
    }

    private void initView() {
        title.setText("编辑公司信息");

        // Without a CompanyInfo, the three fields keep their layout defaults.
        if (companyInfo != null) {
            et_brand.setText(companyInfo.getAttestation_name());
            tv_select_time.setText(companyInfo.getStart_date());
            et_country.setText(companyInfo.getCompany_country());
        }
            if (companyInfo != null && companyInfo.getUrls() != null && companyInfo.getUrls().size() > 0 ) {
                modelList.addAll(companyInfo.getUrls());
            }
            // The adapter is created whether or not there is a CompanyInfo, because clickAddUrl
            // and the remove listener both use it.
            urlAdapter = new UserDetailUrlAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            re_url_recyclerView.setLayoutManager(linearLayoutManager);
            re_url_recyclerView.setAdapter(urlAdapter);
            urlAdapter.update(modelList);
            urlAdapter.setItemClickListener(new UserDetailUrlAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Log.d("devtag", "position====" + position);
                    modelList.remove(position);
                    urlAdapter.update(modelList);
                }
            });
    }
}
