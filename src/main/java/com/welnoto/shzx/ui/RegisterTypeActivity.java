/*
 * Collects the second registration step, which is a name, one trade and up to three labels, and
 * submits it with the phone number and password passed in by the previous screen. The trade and
 * label choices come from RegisterLabelActivity, started for a result with request code 12 (type
 * 4) and 13 (type 2 or 3). onActivityResult stores the returned trade and the parsed label list,
 * and builds the display text and id string that next later sends. next checks all three parts,
 * calls register2 and opens the login screen on a success code of 1.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.TradeModel;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 注册--用户类型
 */
public class RegisterTypeActivity extends BaseActivity {

    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.tv_trade)
    TextView tv_trade;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Read from the "register_type" extra. 1 and 2 pick different name hints, 2 also picks the
     * label type, and the value is sent to register2.
     */
    private int type;
    private TradeModel.TradeData info;
    private List<TradeModel.TradeData> labeles;
    private Dialog dialog;
    /**
     * Label names joined by "|", shown in tv_label and sent to register2.
     */
    private StringBuilder labelBuilder;
    /**
     * Label ids joined by "," in the same order as labelBuilder.
     */
    private StringBuilder idBuilder;
    private String phoneNumber, password;
    private final String TAG = RegisterTypeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("register_type", 0);
        phoneNumber = getIntent().getStringExtra("tel");
        password = getIntent().getStringExtra("pwd");
        // Created once here and reset with setLength(0) on each label result, so an earlier
        // selection does not carry into a new one.
        labelBuilder = new StringBuilder();
        idBuilder = new StringBuilder();
        initView();
    }

    /**
     * For any type other than 1 or 2, the layout's own hints stay.
     */
    private void initView() {
        if (type == 2) {
            et_nickName.setHint("昵称");
            tv_trade.setHint("行业");
            tv_label.setHint("标签");
        } else if (type == 1) {
            et_nickName.setHint("品牌名称");
            tv_trade.setHint("行业");
            tv_label.setHint("标签");
        }
    }

    /***
     * Activity响应回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 13://标签响应
                // RegisterLabelActivity's close returns an Intent without extras, so these checks
                // keep the previous selection.
                if (data == null) return;
                if (!data.hasExtra("labelInfo")) return;
                String str = data.getStringExtra("labelInfo");
                Log.d(TAG, "标签：" + str);
                if (TextUtils.isEmpty(str)) return;
                // The TypeToken keeps the element type, which is erased at runtime, so Gson builds
                // TradeData objects rather than maps.
                labeles = new Gson().fromJson(str, new TypeToken<List<TradeModel.TradeData>>() {
                }.getType());
                labelBuilder.setLength(0);
                idBuilder.setLength(0);
                int number = labeles.size();
                // Only one to three labels are joined. For example, names A and B with ids 5 and 7
                // give "A|B" and "5,7". Any other count leaves both builders empty, so next
                // rejects the empty label text.
                if (number == 1) {
                    labelBuilder.append(labeles.get(0).getName());
                    idBuilder.append(labeles.get(0).getId());
                } else if (number == 2) {
                    labelBuilder.append(labeles.get(0).getName() + "|" + labeles.get(1).getName());
                    idBuilder.append(labeles.get(0).getId() + "," + labeles.get(1).getId());
                } else if (number == 3) {
                    labelBuilder.append(labeles.get(0).getName() + "|" + labeles.get(1).getName() + "|"
                            + labeles.get(2).getName());
                    idBuilder.append(labeles.get(0).getId() + "," + labeles.get(1).getId() + "," + labeles.get(2).getId());
                }
                tv_label.setText(labelBuilder.toString());
                break;
            case 12://行业响应
                if (data == null) return;
                if (!data.hasExtra("tradeInfo")) return;
                // Its id and name are the trade fields that register2 receives.
                info = (TradeModel.TradeData) data.getSerializableExtra("tradeInfo");
                if (info != null) {
                    tv_trade.setText(info.getName());
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.fl_close)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_trade)
    void trade() {
        Intent intent = new Intent(mContext, RegisterLabelActivity.class);
        // Type 4 makes RegisterLabelActivity show the trade grid and return "tradeInfo".
        intent.putExtra("trade_and_label_type", 4);
        startActivityForResult(intent, 12);

    }

    @OnClick(R.id.tv_label)
    void label() {
        Intent intent = new Intent(mContext, RegisterLabelActivity.class);
        // Type 2 users get label type 2 and all others get 3. Both return "labelInfo", and the
        // label screen limits the selection.
        if (type == 2) {
            intent.putExtra("trade_and_label_type", 2);
        } else {
            intent.putExtra("trade_and_label_type", 3);
        }
        startActivityForResult(intent, 13);
    }

    @OnClick(R.id.tv_finish)
    void next() {
        // Checks run in the order name, trade, labels; the first failure shows a toast and stops
        // before any request.
        String nickName = et_nickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.getInstance(mContext).showToast("请输入昵称");
            return;
        }
        if (info == null) {
            ToastUtil.getInstance(mContext).showToast("请选择行业");
            return;
        }
        // The label text is checked as well as the list, since a list outside one to three entries
        // leaves the text empty.
        if (labeles == null || labeles.size() == 0 || TextUtils.isEmpty(tv_label.getText().toString().trim())) {
            ToastUtil.getInstance(mContext).showToast("请选标签");
            return;
        }
        // Closed in onNext or onError; onComplete does nothing.
        dialog = DialogUIUtils.showLoading(mContext, "注册中...", true, true, true, true).show();
        WebFactory.getInstance()
                .register2(nickName, info.getId(), info.getName(), labelBuilder.toString(), idBuilder.toString(), phoneNumber, type, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        closeDialog();
                        if (model != null && model.getCode() == 1) {
                            // On success the login screen opens without finishing this activity.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
