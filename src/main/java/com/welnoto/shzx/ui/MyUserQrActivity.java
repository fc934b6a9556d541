/*
 * Shows the user's avatar, nickname and a QR code image. If the launching intent supplies a
 * non-empty headImage extra, the avatar URL, nickname and the "value" extra are drawn directly.
 * Otherwise the profile is fetched through WebFactory.personCenter for the current account uid,
 * and the basic section of the response is drawn. In both paths, EncodingHandler builds a 600 by
 * 600 QR bitmap with the app icon as its logo. The subscription is stored so onDestroy can dispose
 * it.
 */
package com.welnoto.shzx.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.qr.encoding.EncodingHandler;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserQrActivity extends BaseActivity {


    /**
     * QR content taken from the intent; it is used only when headImage is present.
     */
    private java.lang.String value;
    private String TAG = MyUserQrActivity.class.getSimpleName();
    private UserDetailModel2.UserDetailModel userDetailModel;
    private String headImage;
    private String headNickName;
    /**
     * Set in onSubscribe. Disposing it in onDestroy stops a late response from updating the views
     * of a finished activity.
     */
    private Disposable disposable;

    @BindView(R.id.tv_right_title) TextView tv_right_title;
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.img_user_head) RoundImageView img_user_head;
    @BindView(R.id.tv_show_content_nickName) TextView tv_show_content_nickName;
    @BindView(R.id.img_user_qr_code) ImageView img_user_qr_code;

    @OnClick(R.id.fl_back) void close() { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_qr);
        ButterKnife.bind(this);

        value = getIntent().getStringExtra("value");
        Log.d(TAG, "二维码信息----" + value);
        headImage = getIntent().getStringExtra("headImage");
        headNickName = getIntent().getStringExtra("headNickName");

        initView();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        title.setText("我的二维码");

        // INVISIBLE hides the right title but keeps its space in the layout.
        tv_right_title.setVisibility(View.INVISIBLE);
        // A null or empty headImage triggers the network fetch, and then the value and
        // headNickName extras are not used.
        if (TextUtils.isEmpty(headImage)) {
            request();
        }else {
            // If the image fails to load, R.drawable.default_head is shown instead.
            Glide.with(mContext)
                    .load(headImage)
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(img_user_head);
            tv_show_content_nickName.setText(headNickName);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
            img_user_qr_code.setImageBitmap(EncodingHandler.createQRCode(value, 600, 600, logo));
        }
    }

    private void request() {
        WebFactory.getInstance().personCenter(AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(UserDetailModel2 s) {
                        userDetailModel = s.getData();
                        // When data or basic is missing, the views keep their layout defaults and
                        // no QR code is drawn.
                        if(userDetailModel == null) return;
                        if(userDetailModel.getBasic() == null) return;
                        Glide.with(mContext)
                                .load(userDetailModel.getBasic().getImage())
                                .dontAnimate()
                                .error(R.drawable.default_head)
                                .into(img_user_head);
                        tv_show_content_nickName.setText(userDetailModel.getBasic().getNickname());
                        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                        // In this path, the QR content is the server's qr_code rather than the
                        // "value" extra.
                        img_user_qr_code.setImageBitmap(EncodingHandler.createQRCode(userDetailModel.getBasic().getQr_code(), 600, 600, logo));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures show a message built by ExceptionUtil and leave the screen
                        // without profile data.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
