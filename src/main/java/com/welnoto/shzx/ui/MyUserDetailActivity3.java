/*
 * Shows and edits the signed-in account's profile. Each onResume fetches the profile, keeps it in
 * userDetailModel and fills the header, the attestation section, contacts, label chips and an ad
 * carousel from it. The carousel uses a ViewPager and a row of dot indicators, and an interval
 * timer moves it forward every five seconds while isAutoPlay is set. Changing the avatar runs
 * through these steps: permission check, choice dialog, camera or gallery, onActivityResult, Luban
 * compression, Base64 encoding and upload, and a new request when the upload succeeds. The click
 * handlers open editor screens and pass them parts of the stored model.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.UserDetailAdAdapter;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.widget.RoundImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyUserDetailActivity3 extends BaseActivity {

    private String TAG = MyUserDetailActivity3.class.getSimpleName();

    @BindView(R.id.user_head)
    RoundImageView user_head;

    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;

    @BindView(R.id.img_sex_choose)
    ImageView img_sex_choose;

    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;

    @BindView(R.id.tv_user_type)
    TextView tv_user_type;

    @BindView(R.id.tv_user_introduce)
    TextView tv_user_introduce;

    @BindView(R.id.tv_user_company_country)
    TextView tv_user_company_country;

    @BindView(R.id.tv_user_company_startTime)
    TextView tv_user_company_startTime;

    @BindView(R.id.tv_user_company_name2)
    TextView tv_user_company_name2;

    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;

    @BindView(R.id.tv_wexin_address)
    TextView tv_wexin_address;

    @BindView(R.id.tv_mail_address)
    TextView tv_mail_address;

    @BindView(R.id.vp_ad_viewpager)
    ViewPager vp_ad_viewpager;

    @BindView(R.id.ll_cursor_layout)
    LinearLayout ll_cursor_layout;

    @BindView(R.id.img_card)
    ImageView img_card;

    @BindView(R.id.fl_user_labels)
    FlowLayout fl_user_labels;

    @BindView(R.id.tv_edit_ad)
    TextView tv_edit_ad;

    /**
     * Subscription of the carousel timer, set in onSubscribe. closeTimer disposes it, so each new
     * startTime call replaces the old ticker instead of adding a second one.
     */
    private Disposable mDisposable;

    /**
     * Latest profile from personCenter, null until the first response arrives. The click handlers
     * read it to fill their intents.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;

    private SelectPictureUtil openPic = null;

    /**
     * Timer ticks advance the pager only while this is true. It is cleared while the user drags or
     * the pager settles and when the screen stops. It is set again when the pager is idle.
     */
    private volatile boolean isAutoPlay = true;

    /**
     * An interval Observable starts counting again for each subscription, so every startTime call
     * waits a full five seconds before its first tick.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    /**
     * Index of the dot that is highlighted now, so onPageSelected knows which dot to dim.
     */
    private int previousSelectedPosition = 0;

    /**
     * Ad index of the page on screen, from 0 to ad count minus 1. clickEditAd uses it to pick
     * which ad to edit.
     */
    private int newPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21. The layout flags let the content draw under
        // the status bar, which takes the blue colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.friends_main_blue));
        }

        setContentView(R.layout.activity_my_user_detail3);

        // Binding has to follow setContentView, because the annotated views must already be
        // inflated.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        openPic = new SelectPictureUtil(this);
        // Gives the image selector library a Glide-based loader for its thumbnails. The
        // registration runs again each time this screen is created.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });

        user_head.setType(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here instead of in onCreate refreshes the profile whenever the user returns from
        // one of the editor screens this page opens.
        request();
    }

    private void request() {
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // updateView can touch views. A failure only logs and shows the error text as a toast.
        WebFactory.getInstance().personCenter(AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserDetailModel2 userDetailModel) {
                        // The field is stored before updateView runs, because updateView and its
                        // helpers read the field rather than their parameter.
                        MyUserDetailActivity3.this.userDetailModel = userDetailModel.getData();

                        updateView(MyUserDetailActivity3.this.userDetailModel);
                    }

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

    //更新页面数据
    private void updateView(UserDetailModel2.UserDetailModel userDetailModel) {

        // The guard tests the field. The only caller passes that same object, so a null data
        // payload leaves the screen as it was.
        if(this.userDetailModel != null) {

            // Glide refuses to start a load for a destroyed activity, and a late network response
            // can arrive after destruction.
            if(!isDestroyed()) {
                Glide.with(mContext)
                        .load(userDetailModel.getBasic().getImage())
                        .dontAnimate()
                        .error(R.drawable.default_head)
                        .into(user_head);
            }

            tv_user_nickname.setText(userDetailModel.getBasic().getNickname());

            // Only sex value 1 counts as male. Any other value, 0 included, shows the female icon
            // and text.
            if(userDetailModel.getBasic().getSex() == 1) {
                img_sex_choose.setBackground(getResources().getDrawable(R.drawable.male_icon));
                tv_user_sex.setText("男");
            } else {
                img_sex_choose.setBackground(getResources().getDrawable(R.drawable.female_icon));
                tv_user_sex.setText("女");
            }

            // Attestation type 1 is shown as company. Every other value is shown as personal.
            if(userDetailModel.getBasic().getAttestation_type() == 1) {
                tv_user_type.setText("类型: " + "公司");
            } else {
                tv_user_type.setText("类型: " + "个人");
            }

            tv_user_introduce.setText(userDetailModel.getBasic().getDesc());

            personalInfo();

            if(userDetailModel.getContact() != null) {
                tv_customer_service_phone.setText(userDetailModel.getContact().getPhone());
                tv_wexin_address.setText(userDetailModel.getContact().getWechat());
                tv_mail_address.setText(userDetailModel.getContact().getEmail());
            }

            updateLabel();

            updateAd();
        }

    }

    /**
     * Fills the attestation name, job, company and card image. When the attestation is null the
     * whole block is skipped, and the previous text stays on screen.
     */
    private void personalInfo() {

        if(userDetailModel.getAttestation() != null) {
            tv_user_company_name2.setText(userDetailModel.getAttestation().getAttestation_name());
            tv_user_company_startTime.setText(userDetailModel.getAttestation().getAttestation_job());
            tv_user_company_country.setText(userDetailModel.getAttestation().getAttestation_company());

            if(!isDestroyed()) {
                Glide.with(mContext)
                        .load(userDetailModel.getAttestation().getAttestation_card())
                        .dontAnimate()
                        .error(R.drawable.default_head)
                        .into(img_card);
            }
        }
    }

    /**
     * Rebuilds the label chips from a single tag string. Old chips are removed only when the tag
     * object exists.
     */
    private void updateLabel() {
        if(userDetailModel.getAttestation_tag() != null) {
            fl_user_labels.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);

            String labelStr = userDetailModel.getAttestation_tag().getAttestation_tag();
            if(!TextUtils.isEmpty(labelStr)) {
                // split takes a regex, so the pipe must be escaped. For example "a|b|c" gives
                // three chips. A trailing separator adds nothing, because split drops trailing
                // empty strings.
                String[] strings = labelStr.split("\\|");
                for(String s : strings) {
                    // Inflating against the FlowLayout without attaching applies its layout
                    // params. addView then attaches the chip.
                    TextView textView = (TextView) inflater.inflate(R.layout.search_label_tv2, fl_user_labels, false);
                    textView.setText(s);
                    fl_user_labels.addView(textView);
                }
            }
        }
    }

    /**
     * Rebuilds the carousel on every profile load. With ads it makes one page and one dot per ad.
     * Without ads it hides the edit button and installs an empty adapter.
     */
    private void updateAd() {
        if(userDetailModel.getAd() != null && userDetailModel.getAd().size() > 0) {
            final List<UserDetailModel2.AdModel> adModels = userDetailModel.getAd();
            final List<View> adViews = new ArrayList<>();

            if(ll_cursor_layout != null) {
                ll_cursor_layout.removeAllViews();
            }
            // The dots are rebuilt with the first one highlighted, so the remembered selection
            // must point back to 0, and so must the ad the edit button opens.
            previousSelectedPosition = 0;
            newPosition = 0;

            tv_edit_ad.setVisibility(View.VISIBLE);

            if(adModels != null && adModels.size() > 0) {

                for (int i = 0; i < adModels.size(); i++) {

                    // Each ad gets its own page view, and the adapter receives it in the same
                    // order as adModels.
                    View viewInfo = LayoutInflater.from(mContext).inflate(R.layout.ad_item_content, null);
                    adViews.add(viewInfo);

                    /**
                     * 添加广告列表状态选项
                     */
                    ImageView image = new ImageView(mContext);
                    // The dots are 10 by 10 pixels with a 10 pixel gap. The first starts
                    // highlighted, which matches the reset of previousSelectedPosition.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                    params.leftMargin = 10;
                    image.setLayoutParams(params);
                    if (i == 0) {
                        image.setBackground(getResources().getDrawable(R.drawable.circle_first_bg));
                    } else {
                        image.setBackground(getResources().getDrawable(R.drawable.circle_first_bg3));
                    }
                    ll_cursor_layout.addView(image);

                }
            }

            final UserDetailAdAdapter UserDetailAdAdapter = new UserDetailAdAdapter(mContext, adViews,
                    adModels);

            vp_ad_viewpager.setAdapter(UserDetailAdAdapter);

            // With a single ad, the touch listener consumes every event so the page cannot be
            // swiped. The timer is not started and no page listener is added.
            if (adViews.size() == 1) {
                vp_ad_viewpager.setCurrentItem(0);
                // 只有一条广告时拦截全部触摸事件，禁止滑动
                vp_ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else { // 监听设置ViewPager当前页
                // Returning false hands touches back to the ViewPager. This replaces any blocking
                // listener left by an earlier load that had only one ad.
                vp_ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // updateAd runs on every resume, so old listeners are cleared first to avoid
                // stacking several dot-updaters.
                vp_ad_viewpager.clearOnPageChangeListeners();
                vp_ad_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Page positions run far past the ad count because the pager starts at
                        // size times 10000. The modulo maps them back. With 3 ads, page 30004
                        // gives ad 1.
                        newPosition = position % adViews.size();
                        // The null checks keep a mismatch between the dot count and the position
                        // from crashing.
                        if (ll_cursor_layout.getChildAt(previousSelectedPosition) != null) {
                            ll_cursor_layout.getChildAt(previousSelectedPosition).setBackground(getResources().getDrawable(R.drawable.circle_first_bg3));
                        }
                        if (ll_cursor_layout.getChildAt(newPosition) != null) {
                            ll_cursor_layout.getChildAt(newPosition).setBackground(getResources().getDrawable(R.drawable.circle_first_bg));
                        }
                        previousSelectedPosition = newPosition;

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The values 0, 1 and 2 are ViewPager's idle, dragging and settling scroll
                        // states.
                        switch (state) {
                            case 0:// Indicates that the pager is in an idle, settled state. 空闲页面状态
                                isAutoPlay = true;
                                break;
                            case 1:// Indicates that the pager is being dragged. 被拉动的状态
                            case 2:// Indicates that the pager is settling to a final position. 放开后滑向最终位置的状态
                                isAutoPlay = false;
                                break;
                            default:
                                break;
                        }
                    }
                });
                isAutoPlay = true;
                // Starting far from zero leaves room to swipe backwards. A multiple of the ad
                // count keeps ad 0 on screen: with 3 ads, 30000 % 3 = 0. The listener is already
                // attached, so it also repaints dot 0.
                vp_ad_viewpager.setCurrentItem(adModels.size() * 10000);
                startTime();
            }
            UserDetailAdAdapter.notifyDataSetChanged();

        } else {
            // INVISIBLE hides the edit button but keeps its space in the layout.
            tv_edit_ad.setVisibility(View.INVISIBLE);

            if(ll_cursor_layout != null) {
                ll_cursor_layout.removeAllViews();
            }

            List<UserDetailModel2.AdModel> adModels = new ArrayList<>();
            final List<View> adViews = new ArrayList<>();

            UserDetailAdAdapter UserDetailAdAdapter = new UserDetailAdAdapter(mContext, adViews,
                    adModels);

            vp_ad_viewpager.setAdapter(UserDetailAdAdapter);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or camera returns no intent, and without this guard the extras reads
        // would hit null.
        if(data == null) return;

        switch (requestCode) {
            case SelectPictureUtil.CODE_GALLERY_REQUEST:
                // The gallery returns a list of paths under "result". Only the first one is
                // compressed and uploaded.
                List<String> pathList = data.getStringArrayListExtra("result");
                if(pathList != null) {
                    luban(pathList.get(0));
                }
                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST:
                // The camera returns a single path string under the same key.
                String path = data.getStringExtra("result");
                luban(path);
                break;
        }

    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.img_introduce)
    void clickIntroduce() {

        // Opens the basic-info editor. It passes the basic section when the profile has loaded and
        // starts the editor with no data otherwise.
        Intent intent = new Intent(mContext, MyUserDetailEditActivity2.class);

        if(userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getBasic());
        }

        startActivity(intent);
    }

    @OnClick(R.id.img_edit_personal_info)
    void clickPersonal() {

        Intent intent = new Intent(mContext, MyUserDetailEditActivity3.class);

        if(userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getAttestation());
        }
        startActivity(intent);
    }

    @OnClick(R.id.img_contact_address)
    void clickContactAddress() {
        Intent intent = new Intent(mContext, MyUserDetailContactActivity2.class);
        if(userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getContact());
        }
        startActivity(intent);
    }

    @OnClick(R.id.img_edit_label)
    void clickEditLabel() {
        Intent intent = new Intent(mContext, MyUserDetailLabelActivity.class);
        // The label editor mode comes from the cached account's attestation type: type 2 maps to
        // mode 2, and any other type maps to mode 3.
        if(AccountManager.instance().getAccount().getAttestation_type() == 2) {
            intent.putExtra("trade_and_label_type", 2);
        } else {
            intent.putExtra("trade_and_label_type", 3);
        }

        startActivity(intent);
    }

    @OnClick(R.id.img_add_ad)
    void clickAdd() {
        Intent intent = new Intent(mContext, MyUserDetailAdActivity.class);
        // Type 2 opens the ad editor to add a new ad. clickEditAd uses type 1 together with an
        // existing ad.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.tv_edit_ad)
    void clickEditAd() {

        Intent intent = new Intent(mContext, MyUserDetailAdActivity.class);
        // newPosition is the index of the ad on screen. The cast is needed because the ad is
        // passed as a Serializable extra.
        intent.putExtra("data", (Serializable) userDetailModel.getAd().get(newPosition));
        intent.putExtra("type", 1);

        startActivity(intent);
    }

    @OnClick(R.id.user_head)
    void clickHead() {
        // The camera and storage permissions must both be granted before the choice dialog
        // appears. A denial only shows a toast.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {


                        DialogUtil instance = DialogUtil.instance();
                        Dialog dialog = instance.createChoiceDialog(mContext);
                        instance.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog1, int type) {

                                // The dialog is closed before the camera or gallery screen opens.
                                // Choice type 1 opens the camera, and any other value opens the
                                // gallery.
                                if(dialog1 != null && dialog1.isShowing()) {
                                    dialog1.dismiss();
                                }

                                if(type == 1) {
                                    openPic.takeCamera(600, 600);
                                } else {
                                    openPic.takeSelectImage(400, 400, 1);
                                }
                            }
                        });

                        dialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(mContext).showToast("请先授予相应权限");
                    }
                });
    }

    @OnClick(R.id.img_user_qr)
    void clickQRCode() {
        Intent intent = new Intent(mContext, MyUserQrActivity.class);
        // Nothing opens until the profile has loaded, because the QR value and header details all
        // come from its basic section.
        if(userDetailModel != null) {
            intent.putExtra("value", userDetailModel.getBasic().getQr_code());
            intent.putExtra("headImage", userDetailModel.getBasic().getImage());
            intent.putExtra("headNickName", userDetailModel.getBasic().getNickname());
            startActivity(intent);
        }
    }

    /**
     * Disposing is a no-op on an already disposed subscription, so closeTimer can be called
     * repeatedly, for example from onStop and startTime.
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void startTime() {

        // Stopping the previous ticker first means repeated carousel rebuilds still leave exactly
        // one timer running.
        this.closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (isAutoPlay && vp_ad_viewpager != null) {
                            // Each tick moves one page forward from the current page. Because of
                            // the large start index the carousel keeps going past the last ad, and
                            // the modulo in onPageSelected keeps the dots in step.
                            vp_ad_viewpager.setCurrentItem(vp_ad_viewpager.getCurrentItem() + 1);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void upload(String baseImage) {
        // Sends the encoded avatar. A response code of 1 means success, and request() then reloads
        // the profile so the new head image appears. Any other code shows the server message.
        WebManager.amend_one(baseImage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {

                            ToastUtil.getInstance(mContext).showToast("修改成功");
                            request();

                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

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



    private void luban(String photo) {
        // ignoreBy(100) leaves files of 100 KB or less uncompressed. The filter also passes GIFs
        // and empty paths through without compressing them.
        Luban.with(mContext)
                .load(photo)
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The payload is the data-URI-style string plus the Base64 text. The PNG
                        // media type holds because getBase64Image always re-encodes as PNG,
                        // whatever the source format.
                        final String data = "image&data:image/png;base64,"
                                + getBase64Image(file.getPath());
                        upload(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast("图片处理失败");
                    }
                }).launch();
    }

    /**
     * Decodes the file to a bitmap and re-encodes it as PNG. PNG is lossless, so the quality value
     * of 100 has no effect. NO_WRAP keeps the Base64 output on one line with no newlines.
     */
    private String getBase64Image(String filePath) {
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        Log.d(TAG, "bitmap width: " + bmp.getWidth() + " height: " + bmp.getHeight());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byte[] encode = Base64.encode(byteArray, Base64.NO_WRAP);
        return new String(encode).trim();
    }


    @Override
    public void onStop() {
        super.onStop();

        // Stopping the timer and clearing isAutoPlay stops page turns while the screen is hidden.
        // The next onResume reload rebuilds the dots and restarts the timer.
        previousSelectedPosition = 0;
        isAutoPlay = false;
        closeTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
