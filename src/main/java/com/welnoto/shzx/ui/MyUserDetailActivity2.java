/*
 * Shows and edits the signed-in account's own profile page. Each onResume calls request, which
 * fetches personCenter for the current account uid, stores the payload in userDetailModel and
 * hands it to updateView; the update helpers then fill the header, contacts, supervision list,
 * trade tabs, auth card, labels, company links and ad carousel, each reading the shared field.
 * Edit icons open other screens with parts of that model as extras, and the reload in onResume
 * refreshes the page when they return. Tapping the avatar asks for permissions, picks or takes a
 * picture, then compresses, Base64-encodes and uploads it; a successful upload calls request
 * again. The ad carousel shares isAutoPlay, newPosition, previousSelectedPosition and the timer
 * subscription among its page listener, the 5-second timer and the edit button.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welnoto.shzx.ui.adapter.UserDetailCompanyAdapter;
import com.welnoto.shzx.ui.adapter.UserDetailSuperviseAdapter;
import com.welnoto.shzx.ui.adapter.UserDetailTradeAdapter;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.widget.PagerSlidingTabStrip;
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

public class MyUserDetailActivity2 extends BaseActivity {
    /**
     * Only getBase64Image logs with this tag.
     */
    private String TAG = MyUserDetailActivity2.class.getSimpleName();

    @BindView(R.id.vp_ad_viewpager)
    ViewPager vp_ad_viewpager;
    @BindView(R.id.tv_edit_ad)
    TextView tv_edit_ad;
    @BindView(R.id.vp_viewPage)
    ViewPager vp_viewPage;
    @BindView(R.id.re_user_recyclerview)
    RecyclerView re_user_recyclerview;
    @BindView(R.id.re_company_recyclerView)
    RecyclerView re_company_recyclerView;
    /**
     * Created by updateSupervise whenever the loaded model has a regulatory list, so
     * clickSuperviseNum can use it once that list is non-null.
     */
    private UserDetailSuperviseAdapter superviseAdapter;
    @BindView(R.id.user_head)
    RoundImageView user_head;
    @BindView(R.id.img_auth_info_bg)
    ImageView img_auth_info_bg;
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.tv_user_product)
    TextView tv_user_product;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_user_introduce)
    TextView tv_user_introduce;
    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;
    @BindView(R.id.tv_wexin_address)
    TextView tv_wexin_address;
    @BindView(R.id.tv_mail_address)
    TextView tv_mail_address;
    @BindView(R.id.fl_user_labels)
    FlowLayout fl_user_labels;
    @BindView(R.id.tv_user_company_name2)
    TextView tv_user_company_name2;
    @BindView(R.id.tv_user_company_startTime)
    TextView tv_user_company_startTime;
    @BindView(R.id.tv_user_company_country)
    TextView tv_user_company_country;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.tv_auth_info_name)
    TextView tv_auth_info_name;
    @BindView(R.id.ll_cursor_layout)
    LinearLayout ll_cursor_layout;
    @BindView(R.id.tv_supervise_num)
    TextView tv_supervise_num;

    /**
     * Latest payload from personCenter; null until the first response arrives. Every update helper
     * and click handler reads this field rather than a parameter.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;

    /**
     * Built in initView and used by clickHead to launch the camera or the gallery; results come
     * back through onActivityResult.
     */
    private SelectPictureUtil openPic = null;

    /*主要控制轮播开关*/
    private volatile boolean isAutoPlay = true;

    /**
     * Subscription of the running carousel timer, assigned in startTime's onSubscribe and disposed
     * by closeTimer.
     */
    private Disposable mDisposable;

    /**
     * Holds only the most recent profile request, because each request call overwrites it;
     * onDestroy disposes that one.
     */
    private Disposable requestDisposable;

    /**
     * Cold interval: each subscription counts 0, 1, 2… from scratch, with the first tick five
     * seconds after subscribing.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    /**
     * Index of the dot currently highlighted; onPageSelected clears this dot before it highlights
     * the new one.
     */
    private int previousSelectedPosition = 0;
    /**
     * Ad index from 0 to size minus 1 of the page on screen; clickEditAd uses it to choose which
     * ad to edit.
     */
    private int newPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 21 the layout draws under the status bar and the bar is tinted; older versions
        // keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.friends_main_blue));
        }
        setContentView(R.layout.activity_my_user_detail2);
        // Binding must follow setContentView, or the @BindView fields would not find their views;
        // initView runs after it.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Registers a Glide-backed loader with the ISNav image selector, so the selector displays its
     * pictures through Glide.
     */
    private void initView() {
        openPic = new SelectPictureUtil(this);
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        user_head.setType(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the profile every time the screen returns
        // to the foreground, for example after an edit screen finishes.
        request();
    }

    private void request() {
        // The network call runs on the io scheduler and its results come back on the main thread,
        // so updateView can touch views. On error a toast is shown and the views keep whatever
        // they showed before.
        WebFactory.getInstance().personCenter(AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(UserDetailModel2 detailModel) {
                        // Assigned before updateView because the helpers read the field. If
                        // getData returns null, updateView returns early and the old views stay,
                        // but the click handlers then behave as if nothing was loaded.
                        userDetailModel = detailModel.getData();
                        updateView(userDetailModel);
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

    private void updateView(UserDetailModel2.UserDetailModel model) {
        // Checks the field, which is the same object as model when called from onNext.
        if (userDetailModel == null) return;
        Glide.with(mContext).load(model.getBasic().getImage()).dontAnimate().error(R.drawable.default_head).into(user_head);
        tv_user_nickname.setText(model.getBasic().getNickname());
        tv_user_product.setText(model.getBasic().getIndustry_name());
        // Attestation type 1 is labelled company; any other value is labelled personal.
        if (model.getBasic().getAttestation_type() == 1) {
            tv_user_type.setText("类型: " + "公司");
        } else {
            tv_user_type.setText("类型: " + "个人");
        }
        tv_user_introduce.setText(model.getBasic().getDesc());
        // With no contact block, the three contact views keep their previous text.
        if (model.getContact() != null) {
            tv_customer_service_phone.setText(model.getContact().getPhone());
            tv_wexin_address.setText(model.getContact().getWechat());
            tv_mail_address.setText(model.getContact().getEmail());
        }
        // Each helper null-checks its own section, so one missing section does not stop the
        // others.
        updateSupervise();
        updateTrade();
        updateAuthInfo();
        updateLabel();
        companyInfo();
        updateAd();

    }

    private void updateSupervise() {
        // A null list leaves the previous adapter and rows in place.
        final List<UserDetailModel2.Regulatory> regulatorys = userDetailModel.getRegulatory();
        if (regulatorys == null) return;
        // A new adapter is built on every load. It gets the whole model in its constructor and the
        // list through update.
        superviseAdapter = new UserDetailSuperviseAdapter(mContext, userDetailModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        re_user_recyclerview.setLayoutManager(layoutManager);
        re_user_recyclerview.setAdapter(superviseAdapter);
        // The count view is hidden, so the list is shown straight away without a "show all" step.
        tv_supervise_num.setVisibility(View.GONE);
        superviseAdapter.update(regulatorys);
    }

    @OnClick(R.id.tv_supervise_num)
    void clickSuperviseNum() {
        // Acts only when there are more than two supervision entries. It re-feeds the full list
        // and renames the label; with two or fewer it does nothing.
        if (userDetailModel != null && userDetailModel.getRegulatory() != null) {
            if (userDetailModel.getRegulatory().size() > 2) {
                superviseAdapter.update(userDetailModel.getRegulatory());
                tv_supervise_num.setText("所有监管信息");
            }
        }
    }

    private void updateTrade() {
        List<UserDetailModel2.Environment> environment = userDetailModel.getEnvironment();
        if (null == environment) return;
        UserDetailTradeAdapter adapter = new UserDetailTradeAdapter(getSupportFragmentManager(), environment, 2);
        vp_viewPage.setAdapter(adapter);
        // The offscreen limit equals the number of entries, so every trade page stays alive while
        // tabs switch. With 4 entries, 4 pages are kept on each side of the current one, and none
        // are recreated.
        vp_viewPage.setOffscreenPageLimit(environment.size());
        // The strip is bound after the adapter is set, so it reads that adapter's titles.
        tabs.setViewPager(vp_viewPage);
        vp_viewPage.setCurrentItem(0);

        // A single tap selects that page; a double tap is ignored.
        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                vp_viewPage.setCurrentItem(position);

            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });
        adapter.notifyDataSetChanged();

    }

    private void updateAuthInfo() {
        if (userDetailModel.getAttestation_card() != null) {
            // The same card value is used as the label text and as the image URL for Glide, which
            // shows default_auth_bg if the load fails.
            tv_auth_info_name.setText(userDetailModel.getAttestation_card().getAttestation_card());
            Log.d("detail", "：： " + userDetailModel.getAttestation_card().getAttestation_card());
            Glide.with(mContext).load(userDetailModel.getAttestation_card().getAttestation_card()).error(R.drawable.default_auth_bg).into(img_auth_info_bg);
        }

    }

    private void updateLabel() {
        if (userDetailModel.getAttestation_tag() != null) {
            // Old chips are removed first, so a reload does not add duplicates.
            fl_user_labels.removeAllViews();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            String labels = userDetailModel.getAttestation_tag().getAttestation_tag();
            if (!TextUtils.isEmpty(labels)) {
                // Split takes a regex, so the pipe is escaped. "A|B|C" gives three chips, "A||B"
                // gives an empty chip in the middle, and a trailing pipe adds nothing, because
                // split drops trailing empty strings.
                String[] labelArr = labels.split("\\|");
                TextView label;
                for (String s : labelArr) {
                    label = (TextView) mInflater.inflate(R.layout.search_label_tv2, fl_user_labels, false);
                    label.setText(s);
                    fl_user_labels.addView(label);
                }
            }
        }
    }

    private void companyInfo() {
        if (userDetailModel.getCompany_info() != null) {
            tv_user_company_name2.setText(userDetailModel.getCompany_info().getAttestation_name());
            tv_user_company_startTime.setText(userDetailModel.getCompany_info().getStart_date());
            tv_user_company_country.setText(userDetailModel.getCompany_info().getCompany_country());
            List<UserDetailModel2.UrlModel> url = userDetailModel.getCompany_info().getUrls();
            // An empty or missing URL list leaves any adapter set by an earlier load in place.
            if (url != null && url.size() > 0) {
                UserDetailCompanyAdapter companyAdapter = new UserDetailCompanyAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                re_company_recyclerView.setLayoutManager(layoutManager);
                re_company_recyclerView.setAdapter(companyAdapter);
                companyAdapter.update(url);
            }
        }
    }

    /*广告添加*/
    private void updateAd() {
        // Ads present: one page and one indicator dot are built per ad. No ads: the else branch
        // clears the dots and sets an empty adapter.
        if (userDetailModel.getAd() != null && userDetailModel.getAd().size() > 0) {
            final List<UserDetailModel2.AdModel> ad = userDetailModel.getAd();
            final List<View> adViews = new ArrayList<>();
            if (ll_cursor_layout != null) {
                ll_cursor_layout.removeAllViews();
            }
            // This resets to dot 0 because the loop below draws dot 0 highlighted. The first page
            // change must then un-highlight that dot and not a stale index from an earlier load;
            // the edit button's ad goes back to the first one as well.
            previousSelectedPosition = 0;
            newPosition = 0;
            tv_edit_ad.setVisibility(View.VISIBLE);
            if (ad != null && ad.size() > 0) {
                for (int i = 0; i < ad.size(); i++) {
                    // Inflated with no parent; the adapter gets the page views in the same order
                    // as the ad list.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.ad_item_content, null);
                    adViews.add(view);

                    ImageView cursorIV = new ImageView(mContext);
                    // Dots are 10 by 10 pixels with a 10-pixel left margin; LayoutParams values
                    // are pixels, not dp.
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(10, 10);
                    ll_params.leftMargin = 10;
                    cursorIV.setLayoutParams(ll_params);

                    // Only dot 0 starts highlighted, which matches the start position chosen
                    // further down.
                    if (i == 0) {
                        cursorIV.setBackground(getResources().getDrawable(R.drawable.circle_first_bg));
                    } else {
                        cursorIV.setBackground(getResources().getDrawable(R.drawable.circle_first_bg3));
                    }
                    ll_cursor_layout.addView(cursorIV);
                }
            }

            UserDetailAdAdapter adAdapter = new UserDetailAdAdapter(mContext, adViews, ad);
            vp_ad_viewpager.setAdapter(adAdapter);

            // With a single ad, the touch listener consumes every event, so the pager cannot be
            // swiped, and no timer is started in this branch.
            if (adViews.size() == 1) {
                vp_ad_viewpager.setCurrentItem(0);
                vp_ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                // Returning false lets the pager handle swipes again, replacing the blocking
                // listener left by an earlier single-ad load.
                vp_ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                // Clearing first stops reloads from stacking listeners that would each repaint the
                // dots.
                vp_ad_viewpager.clearOnPageChangeListeners();
                vp_ad_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The modulo turns the pager position into an ad index. With 3 ads,
                        // position 30001 becomes 1: dot 0 or the previous dot goes back to bg3 and
                        // dot 1 gets the highlight.
                        newPosition = position % adViews.size();
                        // The null checks cover indices that no longer have a dot after the dots
                        // were rebuilt with fewer ads.
                        if (ll_cursor_layout.getChildAt(previousSelectedPosition) != null) {
                            ll_cursor_layout.getChildAt(previousSelectedPosition).setBackground(mContext.getResources().getDrawable(R.drawable.circle_first_bg3));
                        }
                        if (ll_cursor_layout.getChildAt(newPosition) != null) {
                            ll_cursor_layout.getChildAt(newPosition).setBackground(mContext.getResources().getDrawable(R.drawable.circle_first_bg));
                        }
                        previousSelectedPosition = newPosition;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Dragging or settling pauses the timer's advances, and idle resumes them.
                        // A timed page change also passes through settling, so it briefly pauses
                        // itself.
                        switch (state) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                isAutoPlay = true;
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                isAutoPlay = false;
                                break;
                            case ViewPager.SCROLL_STATE_SETTLING:
                                isAutoPlay = false;
                                break;
                        }
                    }
                });
                isAutoPlay = true;
                // The start position is a multiple of the ad count, so it maps to ad 0 and matches
                // dot 0. With 3 ads it is 30000, and 30000 % 3 = 0. The change fires
                // onPageSelected through the listener added above.
                vp_ad_viewpager.setCurrentItem(ad.size() * 10000);
                // The timer starts only in the branch with more than one ad.
                startTime();

            }

            adAdapter.notifyDataSetChanged();

        } else {
            // INVISIBLE rather than GONE keeps the edit button's space in the layout. The empty
            // adapter drops pages left from an earlier load.
            tv_edit_ad.setVisibility(View.INVISIBLE);
            if (ll_cursor_layout != null) {
                ll_cursor_layout.removeAllViews();
            }
            ArrayList<UserDetailModel2.AdModel> adModels = new ArrayList<>();
            ArrayList<View> adViews = new ArrayList<>();
            UserDetailAdAdapter adAdapter = new UserDetailAdAdapter(mContext, adViews, adModels);
            vp_ad_viewpager.setAdapter(adAdapter);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, so a cancelled pick that returns no intent is
        // ignored.
        if (data == null) return;
        switch (requestCode) {
            case SelectPictureUtil.CODE_GALLERY_REQUEST:
                // The gallery returns a list under "result" and only its first path is compressed;
                // the camera returns a single path under the same key.
                List<String> images = data.getStringArrayListExtra("result");
                if (images != null) {
                    luban(images.get(0));
                }
                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST:
                luban(data.getStringExtra("result"));
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.img_introduce)
    void clickIntroduce() {
        Intent it = new Intent(mContext, MyUserDetailEditActivity.class);
        // Before the first response the edit screen opens without the "data" extra.
        if (userDetailModel != null)
            it.putExtra("data", userDetailModel.getBasic());
        startActivity(it);
    }

    @OnClick(R.id.img_contact_address)
    void clickContactAddress() {
        Intent it = new Intent(mContext, MyUserDetailContactActivity.class);
        if (userDetailModel != null)
            it.putExtra("data", userDetailModel.getContact());
        startActivity(it);
    }

    @OnClick(R.id.img_add_tradeInfo)
    void clickTradeInfo() {
        Intent it = new Intent(mContext, MyUserDetailTradeActivity.class);
        it.putExtra("type", 2);
        startActivity(it);
    }

    @OnClick(R.id.img_auth_info)
    void clickAuth() {
        Intent it = new Intent(mContext, MyUserDetailAuthActivity.class);
        // The auth screen gets the card URL only when a card exists.
        if (userDetailModel != null && userDetailModel.getAttestation_card() != null)
            it.putExtra("imageUrl", userDetailModel.getAttestation_card().getAttestation_card());
        startActivity(it);
    }

    @OnClick(R.id.img_add_supervise)
    void clickAddSupervise() {
        Intent intent = new Intent(mContext, MyUserDetailSuperviseActivity.class);
        intent.putExtra("type", 2);
        // The whole model is passed even when it is still null.
        intent.putExtra("data2", userDetailModel);
        startActivity(intent);
    }

    @OnClick(R.id.img_edit_company_url)
    void clickCompanyUrl() {
        Intent it = new Intent(mContext, MyUserDetailUrlActivity.class);
        if (userDetailModel != null)
            it.putExtra("data", userDetailModel.getCompany_info());
        startActivity(it);
    }

    @OnClick(R.id.img_edit_label)
    void clickEditLabel() {
        Intent it = new Intent(mContext, MyUserDetailLabelActivity.class);
        // The attestation type comes from the cached account, not from the loaded profile: type 2
        // sends 2, and every other type sends 3.
        if (AccountManager.instance().getAccount().getAttestation_type() == 2) {
            it.putExtra("trade_and_label_type", 2);
        } else {
            it.putExtra("trade_and_label_type", 3);
        }
        startActivity(it);
    }

    @OnClick(R.id.img_add_ad)
    void clickAdd() {
        Intent it = new Intent(mContext, MyUserDetailAdActivity.class);
        // Type 2 opens the ad screen to add a new ad, with no ad passed in.
        it.putExtra("type", 2);
        startActivity(it);
    }

    @OnClick(R.id.tv_edit_ad)
    void clickEditAd() {
        Intent it = new Intent(mContext, MyUserDetailAdActivity.class);
        // Type 1 edits the ad on screen. newPosition is always kept in range by the modulo and by
        // the reset in updateAd, and this button is visible only when ads exist.
        it.putExtra("data", (Serializable) userDetailModel.getAd().get(newPosition));
        it.putExtra("type", 1);
        startActivity(it);
    }

    @OnClick(R.id.user_head)
    void clickHead() {
        // Storage and camera permissions are requested together; the choice dialog appears only
        // when both are granted.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    /*请求权限成功*/
                    @Override
                    public void onGranted() {
                        DialogUtil instance = DialogUtil.instance();
                        final Dialog dialog = instance.createChoiceDialog(mContext);
                        instance.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog mDialog, int which) {
                                // The dialog is dismissed before the camera or gallery opens.
                                // Choice 1 takes a 600 by 600 photo; any other choice picks one
                                // gallery image at 400 by 400.
                                if (null != mDialog && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }

                                if (which == 1) {
                                    openPic.takeCamera(600, 600);
                                } else {
                                    openPic.takeSelectImage(400, 400, 1);
                                }
                            }
                        });

                        dialog.show();

                    }

                    /*提示权限申请失败*/
                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial the user gets a toast and nothing is launched.
                        ToastUtil.getInstance(mContext).showToast("请先授予相应权限");
                    }
                });
    }

    @OnClick(R.id.img_user_qr)
    void clickQRCode() {
        Intent it = new Intent(mContext, MyUserQrActivity.class);
        if (userDetailModel != null) {
            it.putExtra("value", userDetailModel.getBasic().getQr_code());
            it.putExtra("headImage", userDetailModel.getBasic().getImage());
            it.putExtra("headNickName", userDetailModel.getBasic().getNickname());
            startActivity(it);
        }
    }

    /*图片压缩上传*/
    private void luban(String path) {
        // Files of 100 KB or less are passed through without compression. The filter skips
        // compression for empty paths and GIFs.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .putGear(3)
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
                        // The compressed file is re-encoded, given a data-URI header and uploaded;
                        // a compression error only shows a toast.
                        String image = getBase64Image(file.getPath());
                        // The header always says png, which matches the bytes because
                        // getBase64Image re-encodes every picture as PNG, whatever the source
                        // format.
                        String imageType = "image&data:image/png;base64," + image;
                        upload(imageType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                }).launch();
    }

    private String getBase64Image(String path) {
        // The picture is decoded to a Bitmap and written back out as PNG, where the quality value
        // has no effect. NO_WRAP gives one Base64 line with no line breaks.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] b = out.toByteArray();
        b = Base64.encode(b, Base64.NO_WRAP);
        String image = new String(b).trim();
        return image;
    }

    public void closeTimer() {
        // Only the current timer is disposed. The reference stays set, so calling this again
        // re-disposes the same subscription.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void startTime() {
        // The old timer is closed first, so repeated ad loads leave at most one timer running from
        // this method.
        closeTimer();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long along) {
                // Each tick moves one page forward unless the user is dragging or a scroll is
                // settling; onPageSelected then updates the dots.
                if (isAutoPlay) {
                    if (vp_ad_viewpager != null) {
                        int position = vp_ad_viewpager.getCurrentItem();
                        position++;
                        vp_ad_viewpager.setCurrentItem(position);
                    }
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

    private void upload(String data) {
        WebManager.amend_one(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                // Code 1 means success: a toast is shown and request reloads the profile so the
                // new avatar appears. Any other code shows the server's message, and a null model
                // is ignored.
                if (model != null) {
                    if (model.getCode() == 1) {
                        ToastUtil.getInstance(mContext).showToast("修改成功");
                        request();
                    } else {
                        ToastUtil.getInstance(mContext).showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(throwable));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer stops while the screen is hidden. On the next onResume, request rebuilds the
        // dots and restarts the timer if more than one ad comes back.
        previousSelectedPosition = 0;
        isAutoPlay = false;
        closeTimer();
    }


    @Override
    public void onDestroy() {
        // Disposing the pending profile request stops its callbacks from touching views after
        // destruction. Upload and compression callbacks are not tracked here.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.onDestroy();
    }

}
