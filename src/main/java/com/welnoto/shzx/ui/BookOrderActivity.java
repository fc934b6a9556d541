/*
 * Shows an order screen for one book: it loads order details for the book id passed in the intent,
 * then fills in the delivery address, the book info and a running total. request fetches the
 * details. payment saves the order with the current address id, book id, count and chosen pay
 * type, and then branches into startWeiXinPay or payAli. count and price are shared state: the
 * count buttons and the text watcher change count, and showTotal rebuilds the total text from
 * both. A successful payment opens MyBookOrderActivity and finishes this screen; it is seen either
 * as a PayMessage on RxBus or as a matching status in payAli.
 */
package com.welnoto.shzx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.model.OrderDetailModel;
import com.welnoto.shzx.model.PayModel;
import com.welnoto.shzx.pay.PayManager;
import com.welnoto.shzx.pay.PayResult;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Map;

public class BookOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.fl_book_1)
    FrameLayout fl_book_1;
    @BindView(R.id.re_order_choose_address)
    RelativeLayout re_order_choose_address;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.img_book_head)
    ImageView img_book_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_authName)
    TextView tv_authName;
    @BindView(R.id.tv_book_price)
    TextView tv_book_price;

    @BindView(R.id.img_book_order_add)
    ImageView img_book_order_add;
    @BindView(R.id.img_book_order_count)
    EditText img_book_order_count;
    @BindView(R.id.img_book_order_reduce)
    ImageView img_book_order_reduce;
    @BindView(R.id.img_book_order_all_price)
    TextView img_book_order_all_price;
    @BindView(R.id.tv_now_buy)
    TextView tv_now_buy;
    private String TAG = BookOrderActivity.class.getSimpleName();
    /**
     * Makes only the first request after creation show the loading dialog; onDestroy resets it.
     */
    private boolean isInit;
    /**
     * Loading dialog from request; closeDialog only ever dismisses this one, never the payment
     * dialog built in submit.
     */
    private Dialog dialog;
    /**
     * Book id from the intent, -1 when the extra is absent, sent unchanged to order_detail and
     * save_order.
     */
    private int bookId;

    /**
     * Quantity, starting at 1; reduceCount and the text watcher keep it at 1 or more.
     */
    private int count = 1;
    /**
     * Unit price, null until the order details load; showTotal draws nothing while it is null.
     */
    private Float price;
    /**
     * Order data from the last successful request; its address and book parts are copied into the
     * next two fields.
     */
    private OrderDetailModel.OrderDetail orderDetail;
    /**
     * Address used for ordering, replaced by request and by onActivityResult; an id of 0 is
     * treated as no address.
     */
    private OrderDetailModel.AddressDetail address_detail;
    private OrderDetailModel.BookDetail bookDetail;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_order);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this);
        bookId = getIntent().getIntExtra("book_id", -1);
        PayManager.instance().initIWXAPI(mContext);
        initView();
        // Subscribed before request so a pay event is caught whenever it arrives. On a PayMessage
        // the screen waits 1000 ms, then opens the order list with a flag extra and finishes;
        // other event types are ignored.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.PayMessage) {    //支付成功，刷新订单列表
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, MyBookOrderActivity.class);
                            intent.putExtra("flag", "flag");
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                }
            }
        });
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        title.setText("订单详情");
        tv_right_title.setVisibility(View.INVISIBLE);
        fl_book_1.setVisibility(View.INVISIBLE);
        re_order_choose_address.setVisibility(View.INVISIBLE);
        // Keeps count in step with the typed text. Empty text is left alone so the field can be
        // cleared while typing. Text that fails to parse, such as letters or a number beyond int
        // range, counts as 0, and anything below 1 is replaced by the current count. Example: with
        // count 4 the user types 0, the field is reset to 4, and that fires the watcher again with
        // a valid value.
        img_book_order_count.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String count_ = editable.toString();
                if (!TextUtils.isEmpty(count_)) {
                    int parsed;
                    try {
                        parsed = Integer.parseInt(count_);
                    } catch (NumberFormatException e) {
                        parsed = 0;
                    }
                    if (parsed < 1) {
                        editable.replace(0, editable.length(), Integer.toString(count));
                        return;
                    }
                    // A valid value becomes the new count and the total is redrawn at once.
                    count = parsed;
                    showTotal();
                }
            }
        });
    }

    private void request() {
        // Later calls, such as the one from onActivityResult, reload without showing a new dialog.
        if (!isInit) {
            dialog = DialogUIUtils.showLoading(mContext, "刷新中...", true, true, true, true).show();
            isInit = true;
        }
        WebManager.order_detail(bookId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(OrderDetailModel model) {
                        // Success needs code 1 and non-null data; anything else shows the server
                        // message and leaves the screen as it was.
                        if (model == null || model.getCode() != 1 || model.getData() == null) {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        } else {
                            orderDetail = model.getData();
                            address_detail = orderDetail.getAddress_detail();
                            bookDetail = orderDetail.getBook_detail();

                            // Address id 0 means none is set, so the choose-address row is shown
                            // in place of the address frame.
                            if (address_detail.getId() == 0) {
                                fl_book_1.setVisibility(View.INVISIBLE);
                                re_order_choose_address.setVisibility(View.VISIBLE);
                            } else {
                                re_order_choose_address.setVisibility(View.INVISIBLE);
                                fl_book_1.setVisibility(View.VISIBLE);
                                if (address_detail != null) {
                                    tv_order_name.setText(address_detail.getName());
                                    tv_phone.setText(address_detail.getTelephone());
                                    tv_address.setText(address_detail.getCity() + address_detail.getAddress());
                                }
                            }

                            if (bookDetail != null) {
                                Glide.with(mContext).load(bookDetail.getImg_info()).diskCacheStrategy(DiskCacheStrategy
                                        .ALL).crossFade().error(R.mipmap.default_head).into(img_book_head);
                                tv_username.setText(bookDetail.getName());
                                tv_authName.setText("作者: " + bookDetail.getAuthor());
                                tv_publish.setText(bookDetail.getPublish());
                                tv_book_price.setText("¥ " + bookDetail.getPrice());
                                // price is set before showTotal so the first total appears as soon
                                // as the book loads, using whatever count is already chosen.
                                price = Float.valueOf(bookDetail.getPrice());
                                showTotal();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loading dialog is closed both on error and on completion.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.ll_choose_address)
    void address() {
        Intent intent = new Intent(mContext, AddressActivity.class);
        intent.putExtra("type", 0);
        // Both address pickers use request code 10, so onActivityResult handles their results the
        // same way.
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.fl_book_1)
    void address2() {
        Intent intent = new Intent(mContext, ChooseBookAddressActivity.class);
        // The current address id is passed only when an address is known.
        if (address_detail != null){
            intent.putExtra("id",address_detail.getId());
        }
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data comes back. A returned address is shown
        // directly; a null info extra triggers a fresh request that reloads the order details from
        // the server.
        if (requestCode == 10 && data != null) {
            address_detail = (OrderDetailModel.AddressDetail) data.getSerializableExtra("info");
            if (address_detail != null) {
                fl_book_1.setVisibility(View.VISIBLE);
                re_order_choose_address.setVisibility(View.INVISIBLE);
                tv_order_name.setText(address_detail.getName());
                tv_phone.setText(address_detail.getTelephone());
                tv_address.setText(address_detail.getCity() + address_detail.getAddress());
            } else {
                request();
            }
        }
    }

    /**
     * There is no upper bound on count. The setText fires the watcher, which recalculates the
     * total.
     */
    @OnClick(R.id.img_book_order_add)
    void addCount() {
        count += 1;
        img_book_order_count.setText("" + count);
    }

    @OnClick(R.id.img_book_order_reduce)
    void reduceCount() {
        if (count > 1) {
            count--;
        }
        // At count 1 the count stays 1, but setText still runs and the watcher redraws the total.
        img_book_order_count.setText("" + count);
    }

    /**
     * Shows count times price, or nothing before the price has loaded.
     */
    private void showTotal() {
        if (price == null) {
            return;
        }
        // Float.toString gives the short decimal form, so 12.3f becomes 12.3 rather than its long
        // binary expansion, and with count 2 the total is 24.6. With count 3 and price 12.5 the
        // total is 37.5.
        BigDecimal quantity = new BigDecimal(Integer.toString(count));
        BigDecimal unitPrice = new BigDecimal(Float.toString(price));
        img_book_order_all_price.setText("总金额: ¥ " + (quantity.multiply(unitPrice)));
    }

    @OnClick(R.id.tv_now_buy)
    void submit() { ///立即购买
        // Ordering is refused while no address is loaded or the address id is 0. The payment
        // dialog receives the displayed total text, label included.
        if (address_detail == null || address_detail.getId() == 0) {
            ToastUtil.getInstance(mContext).showTextToast("请选选择地址");
        } else {
            String price = img_book_order_all_price.getText().toString().trim();
            // The type picked in the payment dialog reaches payment through the callback
            // registered here.
            Dialog dialog = DialogUtil.instance().createPayMentDialog(mContext, price);
            DialogUtil.instance().setChoiceResult(new DialogUtil.ChoiceResult() {
                @Override
                public void result(Dialog dialog, int type) {
                    payment(type);
                }
            });
            dialog.show();
        }
    }

    private void closeDialog() {
        // Does nothing when no loading dialog exists or it is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the initIWXAPI call from onCreate. Disposing the RxBus subscription stops pay
        // events from reaching this finished screen.
        PayManager.instance().unInit();
        isInit = false;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    //支付
    private void payment(final int type) {
        //addressId, bookId, num, type
        WebManager.save_order(address_detail.getId(), bookId, count, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PayModel model) {
                        // Code 1 means the order was saved; otherwise the server message is shown.
                        if (model == null || model.getCode() != 1) {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        } else {
                            // Type 0 hands the whole model to startWeiXinPay. Type 1 needs
                            // non-empty data, which payAli passes on. Any other type does nothing.
                            if (type == 0) {  //微信支付
                                PayManager.instance().startWeiXinPay(model);
                            } else if (type == 1) {///阿里支付
                                if (!TextUtils.isEmpty(model.getData())) {
                                    payAli(BookOrderActivity.this, model);
                                } else {
                                    ToastUtil.getInstance(mContext).showToast(model.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        // This closes the loading dialog field, not the payment dialog from
                        // submit.
                        closeDialog();
                    }
                });
    }

    ///支付宝支付
    private void payAli(Activity activity, PayModel model) {
        // Starts the payment for the saved order and reads the result map it emits; a null map is
        // reported as a failure to create the order.
        PayManager.instance().startAliPay(activity, model).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Map<String, String> stringStringMap) {
                if (stringStringMap == null) {
                    ToastUtil.getInstance(mContext).showTextToast("创建订单失败");
                    return;
                }
                // Only a result status equal to the string 9000 counts as success. Like the RxBus
                // path in onCreate, success opens the order list with the flag extra and finishes.
                PayResult payResult = new PayResult(stringStringMap);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.getInstance(mContext).showTextToast("支付成功");

                    Intent intent = new Intent(mContext, MyBookOrderActivity.class);
                    intent.putExtra("flag", "flag");
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getInstance(mContext).showTextToast("支付失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors and any status other than 9000 both show the failure toast and keep the
                // screen open.
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showTextToast("支付失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
