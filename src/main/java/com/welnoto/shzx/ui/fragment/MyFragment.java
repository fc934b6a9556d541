/*
 * Shows the user's profile header and menu. When the view is created it draws the last user detail
 * cached as JSON. On each resume while visible and logged in, it fetches fresh detail, caches it
 * under the same key and redraws. Menu clicks open other screens; scanning first asks for camera
 * and storage permissions, and a login-expired error logs the user out and opens login.
 * onDestroyView disposes the latest request and unbinds the views.
 */
package com.welnoto.shzx.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.UserDetailModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.qr.activity.CaptureActivity;
import com.welnoto.shzx.ui.CollectActivity;
import com.welnoto.shzx.ui.FansActivity;
import com.welnoto.shzx.ui.FollowActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MyArticleActivity;
import com.welnoto.shzx.ui.MyFlashActivity;
import com.welnoto.shzx.ui.MyPayActivity;
import com.welnoto.shzx.ui.MyUserDetailActivity2;
import com.welnoto.shzx.ui.MyUserDetailActivity3;
import com.welnoto.shzx.ui.MyWalletActivity;
import com.welnoto.shzx.ui.NotifyMessageActivity;
import com.welnoto.shzx.ui.SettingActivity;
import com.welnoto.shzx.ui.SignUpActivity;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebManager;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description:我的
 */

public class MyFragment extends Fragment {

    private String TAG = MyFragment.class.getSimpleName();
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.img_auth)
    ImageView img_auth;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.ll_my_wallet)
    LinearLayout ll_my_wallet;
    @BindView(R.id.ll_my_order)
    LinearLayout ll_my_order;

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound views.
     */
    private Unbinder unbinder;
    /**
     * Subscription of the latest profile request only; each request overwrites it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Same key that onNext writes, so the header shows the last fetched data before the
        // network answers.
        String info = FinanceCacheManager.instance().get("user_info_detail_like");
        Gson gson = new Gson();
        // With no cached string, userDetail stays null and the views keep their layout defaults
        // until a request succeeds.
        if(!TextUtils.isEmpty(info)){
            userDetail = gson.fromJson(info, UserDetailModel.UserDetail.class);
            updateView(userDetail);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only when the fragment's user-visible hint is set and an account is logged in.
        // It runs again on every resume.
        if (this.getUserVisibleHint() && AccountManager.instance().isLogin()) {
            Log.d(TAG, "手机号:" + AccountManager.instance().isLogin());
            request();
        }
    }

    /**
     * Disposing before unbinding keeps a late callback from writing to views that unbind has set
     * to null.
     */
    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The last detail shown, taken from the cache or from the latest successful request.
     */
    private UserDetailModel.UserDetail userDetail;

    private void request() {
        WebManager.like_num("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<UserDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(UserDetailModel model) {
                        // On code 1 the detail is cached as JSON and then drawn. On any other code
                        // only the server message is shown.
                        if (model != null && model.getCode() == 1) {
                            userDetail = model.getData();
                            Gson gson = new Gson();
                            FinanceCacheManager.instance().update("user_info_detail_like", gson.toJson
                                    (userDetail));
                            updateView(userDetail);
                        } else {
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResultException) {
                            // Code 60001 is treated as an expired login: the account is logged out
                            // and the login screen is opened. Other errors are only printed.
                            if (((ResultException) e).getCode() == 60001) {
                                //登录过期，重新登录
                                ToastUtil.getInstance(getActivity()).showToast("登录过期，请重新登录");
                                AccountManager.instance().logout();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both the edit row and the avatar land here. Attestation type 1 opens MyUserDetailActivity2,
     * and any other value opens MyUserDetailActivity3.
     */
    @OnClick({R.id.ll_user_edit_info, R.id.img_user_head})
    void ll_user_edit_info() {
        if(AccountManager.instance().getAccount().getAttestation_type() == 1){
            startActivity(new Intent(getActivity(), MyUserDetailActivity2.class));
        }else{
            startActivity(new Intent(getActivity(), MyUserDetailActivity3.class));
        }
    }

    @OnClick(R.id.ll_new_flash)
    void flash() {
        startActivity(new Intent(getActivity(), MyFlashActivity.class));
    }

    @OnClick(R.id.ll_collect)
    void ll_collect() {
        startActivity(new Intent(getActivity(), CollectActivity.class));
    }

    /**
     * The fans count and its label open the same list.
     */
    @OnClick({R.id.tv_fans_num, R.id.tv_fans})
    void tv_fans() {
        startActivity(new Intent(getActivity(), FansActivity.class));
    }

    @OnClick(R.id.ll_my_wallet)
    void ll_my_wallet() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    @OnClick(R.id.ll_my_apply)
    void ll_my_apply() {
        startActivity(new Intent(getActivity(), SignUpActivity.class));
    }

    @OnClick(R.id.ll_my_order)
    void ll_my_order() {
        startActivity(new Intent(getActivity(), MyPayActivity.class));
    }

    @OnClick(R.id.ll_my_message)
    void ll_my_message() {
        startActivity(new Intent(getActivity(), NotifyMessageActivity.class));
    }

    @OnClick(R.id.ll_my_article)
    void ll_my_article() {
        startActivity(new Intent(getActivity(), MyArticleActivity.class));
    }

    @OnClick(R.id.ll_follow)
    void ll_follow() {
        startActivity(new Intent(getActivity(), FollowActivity.class));
    }

    /**
     * Asks for storage and camera access together. The scanner opens in onGranted, and onDenied
     * shows a toast instead.
     */
    @OnClick(R.id.ll_scan)
    void scan_qr() {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions
                        (Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        //获取权限成功
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(getActivity()).showToast("请先授予相应权限");
                    }
                });

    }

    /**
     * Opens the settings screen; it does not log out by itself.
     */
    @OnClick(R.id.ll_my_setting)
    void logout() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Draws one detail. The avatar falls back to the default head image on a load error, and an
     * empty nickname shows the account's telephone instead.
     */
    private void updateView(UserDetailModel.UserDetail userDetail) {
        Glide.with(getActivity()).load(userDetail.getImage()).dontAnimate().error(R.drawable.default_head).into
                (img_user_head);
        String phone = AccountManager.instance().getAccount().getTelephone();
        Log.d(TAG, "手机号:" + phone);
        if (TextUtils.isEmpty(userDetail.getNickname())) {
            Log.d(TAG, "手机号:" + phone);
            tv_username.setText(phone);
        } else {
            tv_username.setText(userDetail.getNickname());
        }
        // Counts are turned into strings because TextView.setText with an int treats the value as
        // a resource id.
        tv_follow.setText(userDetail.getAttent_num() + "");
        tv_fans_num.setText(userDetail.getComment_num() + "");
        tv_collection.setText(userDetail.getCollect_num() + "");
    }
}
