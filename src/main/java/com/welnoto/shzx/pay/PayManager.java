package com.welnoto.shzx.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnoto.shzx.App;
import com.welnoto.shzx.model.PayModel;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebManager;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays through WeChat or Alipay. The server makes the order: for WeChat, PayModel's data is a JSON
 * object of the app pay parameters (appid, partnerid, prepayid, package, noncestr, timestamp,
 * sign); for Alipay, it is the signed order string.
 */
public class PayManager {

    private static PayManager manager;

    private IWXAPI wxApi;

    private PayManager() {
    }

    public static synchronized PayManager instance() {
        if (manager == null) {
            manager = new PayManager();
        }
        return manager;
    }

    public void initIWXAPI(Context context) {
        // The app id comes with each order and is registered before paying.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public void unInit() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
    }

    /**
     * Opens WeChat on the order; the outcome comes back through WeChat's pay callback.
     */
    public void startWeiXinPay(PayModel model) {
        if (wxApi == null) {
            initIWXAPI(App.get());
        }
        if (!wxApi.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        try {
            JsonObject order = new JsonParser().parse(model.getData()).getAsJsonObject();
            req.appId = order.get("appid").getAsString();
            req.partnerId = order.get("partnerid").getAsString();
            req.prepayId = order.get("prepayid").getAsString();
            req.packageValue = order.get("package").getAsString();
            req.nonceStr = order.get("noncestr").getAsString();
            req.timeStamp = order.get("timestamp").getAsString();
            req.sign = order.get("sign").getAsString();
        } catch (RuntimeException e) {
            toast("订单数据有误");
            return;
        }
        wxApi.registerApp(req.appId);
        if (!wxApi.sendReq(req)) {
            toast("微信支付启动失败");
        }
    }

    /**
     * Pays the Alipay order of model; emits Alipay's result map on the main thread.
     */
    public Observable<Map<String, String>> startAliPay(final Activity activity, final PayModel model) {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return new PayTask(activity).payV2(model.getData(), true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Recharges money through WeChat: asks the server for the order, then opens WeChat.
     */
    public void requestWeiXinPay(String money, int payType) {
        WebManager.get_order(money, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PayModel model) {
                        if (model.getCode() == 1 && !TextUtils.isEmpty(model.getData())) {
                            startWeiXinPay(model);
                        } else {
                            toast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Recharges money through Alipay: asks the server for the order and pays it. A refused order
     * ends in a ResultException.
     */
    public Observable<Map<String, String>> requestAliPay(final Activity activity, String money, int payType) {
        return WebManager.alipay_order(money, payType)
                .map(new Function<PayModel, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(PayModel model) throws Exception {
                        if (model.getCode() != 1 || TextUtils.isEmpty(model.getData())) {
                            throw new ResultException(model.getCode(), model.getMsg());
                        }
                        return new PayTask(activity).payV2(model.getData(), true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance(App.get()).showToast(message);
        }
    }
}
