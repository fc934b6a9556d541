/*
 * Shows the wallet screen. On every resume it fetches the balance from WebManager.balance() on an
 * IO thread and writes it into tv_balance on the main thread. Four amount tiles feed selectMoney,
 * which stores the chosen amount in number and highlights only that tile. The two recharge buttons
 * pass that amount as a string to PayManager for a WeChat or an Alipay payment. PayManager's
 * WeChat API is set up in onCreate and released in onDestroy, and a successful Alipay result is
 * broadcast on RxBus as a PayGoldDou event.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.model.MyWalletModel;
import com.welnoto.shzx.pay.PayManager;
import com.welnoto.shzx.pay.PayResult;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    private final String TAG = MyWalletActivity.class.getSimpleName();
    /**
     * Amount for the next recharge, set only by selectMoney. It starts at 60 to match the first
     * tile, which onCreate highlights.
     */
    private int number = 60;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge1)
    TextView tv_recharge1;
    @BindView(R.id.tv_recharge2)
    TextView tv_recharge2;
    @BindView(R.id.re_money_1)
    LinearLayout re_money_1;
    @BindView(R.id.re_money_2)
    LinearLayout re_money_2;
    @BindView(R.id.re_money_3)
    LinearLayout re_money_3;
    @BindView(R.id.re_money_4)
    LinearLayout re_money_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        title.setText("我的钱包");
        tv_right_title.setText("交易记录");

        // Highlights the first tile at startup so the tiles agree with number's initial value of
        // 60.
        selectMoney(1);

        // Must run before any recharge tap. onDestroy pairs it with unInit.
        PayManager.instance().initIWXAPI(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The balance is reloaded on every resume, not only in onCreate, so coming back from the
        // record screen or a payment shows a fresh value.
        request();
    }

    // 我的钱包余额
    private void request() {
        WebManager.balance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyWalletModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyWalletModel data) {
                        // A reply is usable only when its code is 1 and it carries data. Any other
                        // reply shows the server's message and leaves the shown balance as it was.
                        if (data == null || data.getCode() != 1 || data.getData() == null) {
                            ToastUtil.getInstance(mContext).showToast(data.getMsg());
                            return;
                        }

                        // A usable reply without a balance object is shown as "0.00" rather than
                        // keeping the earlier text.
                        if (data.getData().getBalance() != null) {
                            String balance = data.getData().getBalance().getBalance();
                            Log.d(TAG, "金豆余额：" + balance);
                            tv_balance.setText(balance);
                        } else {
                            tv_balance.setText("0.00");
                        }
                    }

                    // Network or parsing failures end up here. The balance text keeps whatever it
                    // showed before.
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

    @OnClick(R.id.tv_right_title)
    void right() {
        startActivity(new Intent(mContext, RecordActivity.class));
    }

    @OnClick(R.id.re_money_1)
    void select1() {
        selectMoney(1);
    }

    @OnClick(R.id.re_money_2)
    void select2() {
        selectMoney(2);
    }

    @OnClick(R.id.re_money_3)
    void select3() {
        selectMoney(3);
    }

    @OnClick(R.id.re_money_4)
    void select4() {
        selectMoney(4);
    }

    @OnClick(R.id.tv_recharge1)
    void recharge1() {
        // Sends the currently selected amount, for example "180" after the second tile was tapped.
        // The payment outcome is not observed in this method.
        PayManager.instance().requestWeiXinPay(String.valueOf(number), 0);
    }

    @OnClick(R.id.tv_recharge2)
    void recharge2() {
        // Unlike the WeChat call, this returns an Observable that reports the Alipay result map.
        // The trailing 1 here and the 0 in the WeChat call are passed through unchanged.
        PayManager.instance().requestAliPay(this, String.valueOf(number), 1)
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        // A null map is treated as a failure to create the order, not as a failed
                        // payment.
                        if (result == null) {
                            ToastUtil.getInstance(mContext).showTextToast("创建订单失败");
                            return;
                        }

                        // PayResult wraps the raw result map, and its resultStatus alone decides
                        // which message is shown.
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.getInstance(mContext).showTextToast("支付成功");
                            // Any screen subscribed to RxBus can react to the completed recharge.
                            RxBus.get().post(new Event.PayGoldDou());
                        } else {
                            ToastUtil.getInstance(mContext).showTextToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showTextToast("支付失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Maps a tile index to an amount: 1→60, 2→180, 3→680, 4→1080. The matching tile gets the blue
     * background and the other three get the light one. Any other index changes nothing, neither
     * number nor the backgrounds.
     */
    private void selectMoney(int index) {
        switch (index) {
            case 1: {
                number = 60;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                break;
            }
            case 2: {
                number = 180;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                break;
            }
            case 3: {
                number = 680;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                break;
            }
            case 4: {
                number = 1080;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                break;
            }
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases what initIWXAPI set up in onCreate.
        PayManager.instance().unInit();
    }
}
