package com.welnoto.shzx.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.utils.ToastUtil;

/**
 * WeChat hands the outcome of a payment to this class of the app's wxapi package. A paid order is
 * told on the bus: PayMessage for the book order, PayGoldDou for a wallet top-up.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().post(new Event.PayMessage());
            RxBus.get().post(new Event.PayGoldDou());
        } else {
            ToastUtil.getInstance(this).showToast("支付失败");
        }
    }
}
