/*
 * Lets the user create or edit a delivery address. An int extra "type" selects add mode (0) or
 * edit mode, and in edit mode a serialized AddressDetail extra "info" pre-fills the form. The city
 * text comes from a three-level province/city/district picker whose lists are loaded in onCreate.
 * The save button validates the fields and sends them through WebManager.operate_address on an IO
 * thread, with results handled on the main thread, while the delete button asks for confirmation
 * and calls WebManager.delete_address. The address_detail field is shared by these paths: it
 * supplies the edit and delete id, is replaced after a successful create, and is returned as the
 * "info" result on back and on create.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.OperateAddressModel;
import com.welnoto.shzx.model.OrderDetailModel;
import com.welnoto.shzx.utils.CityBean;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.utils.MacthNumber;
import com.welnoto.shzx.utils.OptionLists2;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.CustomAlertDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {
    private String TAG = AddressActivity.class.getSimpleName();
    /**
     * Any value other than 0, including the -1 default when the extra is missing, is handled as
     * edit mode by initView and save.
     */
    private int type = -1;//0:新增地址 ，1：编辑地址
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_save_address)
    TextView tv_save_address;
    @BindView(R.id.tv_delete_address)
    TextView tv_delete_address;
    @BindView(R.id.et_address_name)
    EditText et_address_name;
    @BindView(R.id.et_address_phone)
    EditText et_address_phone;
    @BindView(R.id.et_address_ad2)
    EditText et_address_ad2;
    @BindView(R.id.et_address_ad)
    TextView et_address_ad;
    /**
     * Picker data indexed in parallel: options1Items[i] is a province, options2Items[i][j] a city
     * in it, and options3Items[i][j][k] a district in that city. The three lists must stay aligned
     * by index.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> optionsListCode = new ArrayList<>();

    //编辑地址时的回传数据
    private OrderDetailModel.AddressDetail address_detail;

    /**
     * Loading dialog shown by updateAddress and dismissed through closeDialog.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_address);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        if (intent.hasExtra("info")) {
            address_detail = (OrderDetailModel.AddressDetail) intent.getSerializableExtra("info");
        }
        // initData must run before the picker can be shown, since show reads the option lists
        // directly. initView depends only on the bound views and the extras read above.
        initData();
        initView();
    }

    /**
     * 获取城市数据
     */
    private void initData() {
        options1Items = OptionLists2.initJsonData1(mContext);
        options2Items = OptionLists2.initJsonData2(mContext);
        options3Items = OptionLists2.initJsonData3(mContext);

        optionsListCode = OptionLists2.initJsonData4(mContext);
    }

    private void initView() {
        tv_right_title.setVisibility(View.INVISIBLE);
        // In add mode the delete button is hidden with INVISIBLE, which keeps its layout space. In
        // edit mode the fields are filled from address_detail only if one was passed.
        if (type == 0) {
            title.setText("新增收货地址");
            tv_save_address.setText("确认收货信息");
            tv_delete_address.setVisibility(View.INVISIBLE);
        } else {
            title.setText("编辑收货地址");
            tv_save_address.setText("保存收货信息");
            tv_delete_address.setVisibility(View.VISIBLE);

            if (address_detail != null) {
                et_address_name.setText(address_detail.getName());
                et_address_phone.setText(address_detail.getTelephone());
                et_address_ad.setText(address_detail.getCity());
                et_address_ad2.setText(address_detail.getAddress());
            }
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        // Back returns address_detail as the "info" result with RESULT_OK even when it is null, as
        // in add mode with no address passed, so the caller has to accept a null extra.
        Intent intent = new Intent();
        intent.putExtra("info", address_detail);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.img_address_ad, R.id.et_address_ad})
    void show() {
        //隐藏系统软键盘
        HiddenSoftInputUtil.hideSoftInput(mContext);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Builds the display text by joining the chosen levels with no separator. For
                // example, 广东省 + 广州市 + 天河区 gives 广东省广州市天河区.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                Log.d(TAG, "城市的code：：：" + tx);
                // Any choice under Taiwan, Hong Kong or Macau collapses to the region name alone,
                // so the lower-level entries are discarded for these three.
                if (tx.contains("台湾省")) {
                    et_address_ad.setText("台湾省");
                } else if (tx.contains("香港特别行政区")) {
                    et_address_ad.setText("香港特别行政区");
                } else if (tx.contains("澳门特别行政区")) {
                    et_address_ad.setText("澳门特别行政区");
                } else {
                    // Otherwise every 不限 (no limit) entry is stripped, so 北京市不限不限 becomes 北京市.
                    // Text that is exactly 不限 after trimming is kept as 不限 so the field is not
                    // emptied.
                    if (tx.trim().equals("不限")) {
                        et_address_ad.setText("不限");
                    } else {
                        et_address_ad.setText(tx.replace("不限", ""));
                    }
                }
            }
        }).setTitleText("城市选择")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#0ccff2"))
                .setSubmitColor(Color.parseColor("#0ccff2"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The indices that onOptionsSelect later receives point into these same three lists.
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);//三级选择器
        optionsPickerView.show();
    }

    @OnClick(R.id.tv_save_address)
    void save() {
        // Each check below shows a toast and returns at the first failure, in this order: name,
        // phone present, phone format, city, street address. All values are trimmed first, so
        // whitespace-only input counts as empty.
        String name = et_address_name.getText().toString().trim();
        String phone = et_address_phone.getText().toString().trim();
        String city = et_address_ad.getText().toString().trim();
        String ad2 = et_address_ad2.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入名字");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入手机号");
            return;
        }
        // A phone passes only if it is exactly 11 characters and MacthNumber.isMobile accepts it.
        // A 10-digit entry fails on length before isMobile is even called.
        if (!(phone.length() == 11 && MacthNumber.isMobile(phone))) {
            ToastUtil.getInstance(mContext).showToast("请输入正确的手机号码");
            return;
        }
        // et_address_ad is a TextView filled only by the picker or the edit pre-fill, so this
        // catches a city that was never chosen.
        if (TextUtils.isEmpty(city)) {
            ToastUtil.getInstance(mContext).showTextToast("请输选择城市");
            return;
        }
        if (TextUtils.isEmpty(ad2)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入具体地址");
            return;
        }

        // Add mode sends -1 as the id. Edit mode sends the existing id, and sends nothing when no
        // address_detail was passed in.
        if (type == 0) {
            updateAddress(-1, name, phone, city, ad2);
        } else {
            if (address_detail != null) {
                updateAddress(address_detail.getId(), name, phone, city, ad2);
            }
        }
    }

    /**
     * 新增和编辑地址
     */
    private void updateAddress(final int address_id, final String name, final String phone, final String city, final String ad2) {
        String dialogTitle = "更新中...";
        if (type == 0) {
            dialogTitle = "提交中...";
        }
        // The dialog is kept in a field so the observer callbacks can dismiss it through
        // closeDialog.
        dialog = DialogUIUtils.showLoading(mContext, dialogTitle, true, true, true, true).show();
        WebManager.operate_address(address_id, name, phone, city, ad2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperateAddressModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperateAddressModel model) {
                        // Success needs code 1 and a data object. In any other case the server
                        // message is shown and the form stays open for another try.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            Log.d(TAG, "address_id" + model.getData().getAddress_id());
                            String dialogTitle = "更新成功";
                            if (type == 0) {
                                dialogTitle = "创建成功";
                                OrderDetailModel orderDetailModel = new OrderDetailModel();
                                // AddressDetail is an inner class of OrderDetailModel, so it is
                                // created through an OrderDetailModel instance. The new record
                                // holds the server-assigned id plus the submitted values and is
                                // returned as "info".
                                address_detail = orderDetailModel.new AddressDetail();
                                address_detail.setId(model.getData().getAddress_id());
                                address_detail.setName(name);
                                address_detail.setTelephone(phone);
                                address_detail.setCity(city);
                                address_detail.setAddress(ad2);
                                Intent intent = new Intent();
                                intent.putExtra("info", address_detail);
                                setResult(RESULT_OK, intent);
                            }
                            // Only the create branch sets a result; after a successful edit the
                            // activity finishes without one.
                            ToastUtil.getInstance(mContext).showToast(dialogTitle);
                            finish();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        // Errors other than ResultException show a general failure message.
                        if (e instanceof ResultException) {
                            ResultException re = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(re.getMsg());
                        } else {
                            ToastUtil.getInstance(mContext).showToast("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.tv_delete_address)
    void delete() {
        // Asks for confirmation first. Only the positive button sends the delete request, and only
        // when an address was passed in.
        new CustomAlertDialog(mContext).builder()
                .setMsg("确定要删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (address_detail != null) {
                            deleteAddress(address_detail.getId());
                        }
                    }
                })
                .setNegativeButton("先留着", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * The null and isShowing checks make this do nothing when no loading dialog was created or it
     * is already gone, as on the delete path, which never shows one.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Deletes by server id, using the same thread setup as updateAddress. A response with code 1
     * finishes the screen without setting a result, while failures show a toast and keep the
     * screen open.
     */
    private void deleteAddress(int id) {
        WebManager.delete_address(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            ToastUtil.getInstance(mContext).showTextToast("删除成功");
                            finish();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof ResultException) {
                            ResultException re = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(re.getMsg());
                        } else {
                            ToastUtil.getInstance(mContext).showToast("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }
}
