/*
 * Shows an order summary for one book in a chosen content type, checks the balance against the
 * price and submits the purchase. onCreate reads the book id and type from the Intent, loads
 * details through request(true), and listens on the RxBus so a PayGoldDou event reloads them
 * without a dialog. request fills the book, user, balance and price views. The buy click parses
 * the balance and price back out of those views to pick either the payment confirmation dialog or
 * a dialog that leads to MyWalletActivity. payBook posts the purchase, reloads on success and
 * opens showSuccessDialog, whose buttons send broadcasts and finish the activity.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.BookPayModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.welnoto.shzx.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookPayOrderActivity extends BaseActivity {

    @BindView(R.id.iv_book)
    ImageView ivBook;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_price)
    TextView tvBookPrice;
    @BindView(R.id.rv_user)
    RoundImageView rvUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.iv_voice_icon)
    ImageView ivVoiceIcon;
    @BindView(R.id.iv_book_icon)
    ImageView ivBookIcon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_now_buy)
    TextView tvNowBuy;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    /**
     * Loading dialog shared by request(true) and payBook; each call replaces it, so closeDialog
     * can only dismiss the most recently shown one.
     */
    private Dialog dialog;

    private int bookId;
    private int type;
    private Disposable rxBusDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_pay_order);
        ButterKnife.bind(this);
        // When the extras are absent, bookId becomes -1 and type becomes 2, which selects the
        // video price in request.
        bookId = getIntent().getIntExtra("book_id", -1);
        type = getIntent().getIntExtra("type", 2);
        initView();
        // Kept in rxBusDisposable so onDestroy can stop it; without that, events would keep
        // calling request on a destroyed activity. Events of any other class are ignored.
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.PayGoldDou) {
                    // Silent reload, so no loading dialog is stacked on whatever screen raised the
                    // event.
                    request(false);
                }
            }
        });
    }

    private void initView() {
        title.setText("订单结算");
        tv_right_title.setVisibility(View.INVISIBLE);
        // The first load shows the loading dialog; it is dismissed in onComplete or onError.
        request(true);
    }

    /**
     * Loads the order details. Pass false for a silent refresh; a shown loading dialog is closed
     * in onComplete or onError.
     */
    private void request(boolean showDialog) {
        if (showDialog) {
            dialog = DialogUIUtils.showLoading(BookPayOrderActivity.this, "刷新中...", true, true, true, true).show();
        }
        // Calls run on the io scheduler and results come back on the main thread, because every
        // callback below writes to views.
        WebFactory.getInstance().payAuthor(AccountManager.instance().getAccountUid(), bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookPayModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BookPayModel pay) {
                        // Only code 1 with non-null data counts as success, and rlAll is made
                        // visible only then, so the order content stays in its layout-defined
                        // state until a good response arrives.
                        if (pay != null && pay.getCode() == 1 && pay.getData() != null) {
                            rlAll.setVisibility(View.VISIBLE);
                            BookPayModel.BookPayDetail data = pay.getData();
                            // This text is parsed back into a number by onClick, so the buy button
                            // relies on it being numeric.
                            tvBalance.setText(data.getBalance());
                            BookPayModel.BookPayDetail.UserInfoBean userInfo = data.getUserInfo();
                            if (userInfo != null) {
                                tvUserName.setText(userInfo.getNickname());
                                Glide.with(BookPayOrderActivity.this).load(userInfo.getImage()).dontAnimate().error(R.drawable.default_head).into(rvUser);
                            }
                            BookPayModel.BookPayDetail.BookInfoBean bookInfo = data.getBookInfo();
                            if (bookInfo != null) {
                                tvBookName.setText(bookInfo.getName());
                                Glide.with(BookPayOrderActivity.this).load(bookInfo.getImg()).dontAnimate().error(R.drawable.circle_bg_white).transform(new BitmapTransformation[]{new GlideRoundTransform(BookPayOrderActivity.this, 3)}).into(ivBook);
                            }

                            List<BookPayModel.BookPayDetail.BookTypeBean> bookTypeBeans = data.getBookType();
                            // With no price list, all three icons are hidden and tvPrice and
                            // tvBookPrice keep their previous text.
                            if (bookTypeBeans == null || bookTypeBeans.size() == 0) {
                                ivVideoIcon.setVisibility(View.GONE);
                                ivVoiceIcon.setVisibility(View.GONE);
                                ivBookIcon.setVisibility(View.GONE);
                            } else {
                                //0图文,1语音,2视频
                                boolean isVideo = false;
                                boolean isVoice = false;
                                boolean isBook = false;
                                // The price shown is picked by the type passed in the Intent, not
                                // by which entries the server returned.
                                if (BookPayOrderActivity.this.type == 2) {
                                    isVideo = true;
                                } else if (BookPayOrderActivity.this.type == 1) {
                                    isVoice = true;
                                } else if (BookPayOrderActivity.this.type == 0) {
                                    isBook = true;
                                }

                                double videoPrice = 0f;
                                double voicePrice = 0f;
                                double bookPrice = 0f;
                                // Later entries of the same type overwrite earlier ones, and a
                                // type missing from the list stays 0.0. Example: type 1 with
                                // entries {2, 30.0} and {1, 12.0} shows "12.0" in tvPrice and
                                // "12.0" plus the suffix in tvBookPrice.
                                for (int i = 0; i < bookTypeBeans.size(); i++) {
                                    if (bookTypeBeans.get(i).getType() == 2) {
                                        videoPrice = bookTypeBeans.get(i).getPrice();
                                    } else if (bookTypeBeans.get(i).getType() == 1) {
                                        voicePrice = bookTypeBeans.get(i).getPrice();
                                    } else if (bookTypeBeans.get(i).getType() == 0) {
                                        bookPrice = bookTypeBeans.get(i).getPrice();
                                    }
                                }
                                // A type outside 0, 1 and 2 matches no branch, so the price views
                                // and icons are left unchanged.
                                if (isVideo) {
                                    tvPrice.setText(videoPrice + "");
                                    tvBookPrice.setText(videoPrice + "金豆");
                                    ivVideoIcon.setVisibility(View.VISIBLE);
                                    ivVoiceIcon.setVisibility(View.GONE);
                                    ivBookIcon.setVisibility(View.GONE);
                                } else if (isVoice) {
                                    tvPrice.setText(voicePrice + "");
                                    tvBookPrice.setText(voicePrice + "金豆");
                                    ivVideoIcon.setVisibility(View.GONE);
                                    ivVoiceIcon.setVisibility(View.VISIBLE);
                                    ivBookIcon.setVisibility(View.GONE);
                                } else if (isBook) {
                                    tvPrice.setText(bookPrice + "");
                                    tvBookPrice.setText(bookPrice + "金豆");
                                    ivVideoIcon.setVisibility(View.GONE);
                                    ivVoiceIcon.setVisibility(View.GONE);
                                    ivBookIcon.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.getInstance(BookPayOrderActivity.this).showToast(pay.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // onComplete does not run after onError, so the loading dialog has to be
                        // dismissed here as well.
                        closeDialog();
                        if (throwable instanceof ResultException) {
                            ResultException e = (ResultException) throwable;
                            ToastUtil.getInstance(BookPayOrderActivity.this).showToast(e.getMsg());
                        } else {
                            ToastUtil.getInstance(BookPayOrderActivity.this).showToast("请求失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so it does nothing when no dialog
     * was opened, as in a silent reload.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription before the activity goes away, so no event can call
        // request afterwards.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.fl_back, R.id.tv_now_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_now_buy:
                // Both numbers are read back from the text set in request. For example, balance
                // "12.5" and price "10.0" give 12.5 >= 10.0, which opens the payment dialog.
                final Double balance = Double.valueOf(tvBalance.getText().toString().trim());
                final String priceStr = tvPrice.getText().toString().trim();
                final Double price = Double.valueOf(priceStr);
                if (balance >= price) {
                    final Dialog dialog = DialogUtil.instance().createGoldDouPayMentDialog(BookPayOrderActivity.this, priceStr);
                    // The choice argument is not checked, so any result reported by this dialog
                    // starts payBook with the displayed price string.
                    DialogUtil.instance().setChoiceResult(new DialogUtil.ChoiceResult() {
                        @Override
                        public void result(Dialog d, int choice) {
                            payBook(priceStr);
                        }
                    });
                    dialog.show();
                } else {
                    // When the balance is lower than the price, this dialog offers a path to
                    // MyWalletActivity; its confirm button dismisses the dialog first, then starts
                    // that activity.
                    final View view1 = View.inflate(BookPayOrderActivity.this, R.layout.common_dialog, null);
                    DialogUtil.instance();
                    final Dialog confirm_dialog = DialogUtil.createCommonDialog(BookPayOrderActivity.this, view1);
                    final Button confirm = (Button) confirm_dialog.findViewById(R.id.bt_confirm);
                    final Button cancel = (Button) confirm_dialog.findViewById(R.id.bt_cancle);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirm_dialog.dismiss();
                            Intent intent = new Intent(BookPayOrderActivity.this, MyWalletActivity.class);
                            BookPayOrderActivity.this.startActivity(intent);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirm_dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    private void payBook(String price) {
        // Replaces the shared dialog field, so closeDialog in this call's callbacks dismisses this
        // loading dialog.
        dialog = DialogUIUtils.showLoading(BookPayOrderActivity.this, "刷新中...", true, true, true, true).show();
        // The price is sent as the exact string from tvPrice, together with the type taken from
        // the Intent.
        WebFactory.getInstance().payBuy(AccountManager.instance().getAccountUid(), bookId, price, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            // Reloads silently to refresh the balance, then shows the success
                            // dialog. The payment loading dialog is still closed in onComplete.
                            request(false);
                            showSuccessDialog();
                        } else {
                            ToastUtil.getInstance(BookPayOrderActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        closeDialog();
                        if (throwable instanceof ResultException) {
                            ResultException e = (ResultException) throwable;
                            ToastUtil.getInstance(BookPayOrderActivity.this).showToast(e.getMsg());
                        } else {
                            ToastUtil.getInstance(BookPayOrderActivity.this).showToast("请求失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Builds the purchase-success dialog from the common dialog layout and colours the book-name
     * part of its message.
     */
    private void showSuccessDialog() {
        final View view1 = View.inflate(BookPayOrderActivity.this, R.layout.common_dialog, null);
        DialogUtil.instance();
        final Dialog confirm_dialog = DialogUtil.createCommonDialog(BookPayOrderActivity.this, view1);
        final Button confirm = (Button) confirm_dialog.findViewById(R.id.bt_confirm);
        final Button cancel = (Button) confirm_dialog.findViewById(R.id.bt_cancle);
        TextView content = (TextView) confirm_dialog.findViewById(R.id.tv_content);
        String bookName = tvBookName.getText().toString().trim();
        String contentStr = "您已成功购买[" + bookName + "],可在我的书城查看或继续阅读";
        SpannableString spanText = new SpannableString(contentStr);
        // The span runs from index 6 to length - 13. For the name "AB", the string has 24 chars,
        // so indices 6 to 10 are coloured: "[AB],".
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#237AE5")), 6, contentStr.length() - 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(spanText);
        cancel.setText("前往书城");
        confirm.setText("继续阅读");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_dialog.dismiss();
                // "Continue reading" broadcasts a pay-state update for other screens to react to,
                // then closes this screen.
                BookPayOrderActivity.this.sendBroadcast(new Intent("com.welnoto.shzx.update_book_pay_state"));
                BookPayOrderActivity.this.finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_dialog.dismiss();
                // "Go to store" broadcasts a page switch with pageNo 2 and two close requests,
                // then finishes. All three broadcasts are sent before this activity ends.
                Intent toJingxuanIntent = new Intent("com.welnoto.shzx.to_jingxuan");
                toJingxuanIntent.putExtra("pageNo", 2);
                BookPayOrderActivity.this.sendBroadcast(toJingxuanIntent);
                BookPayOrderActivity.this.sendBroadcast(new Intent("com.welnoto.shzx.close_my_pay"));
                BookPayOrderActivity.this.sendBroadcast(new Intent("com.welnoto.shzx.close_book_detail"));
                BookPayOrderActivity.this.finish();
            }
        });
    }
}
