/*
 * Lets the user add a new advertisement, or edit or delete an existing one, with a name, a link
 * and an optional picture. The intent's type selects edit mode (1) or add mode, and its serialized
 * ad, when present, fills the form and supplies the id. A picked or photographed image is
 * previewed at once and compressed in the background. Submit waits for that compression, encodes
 * the compressed file as a PNG data URI, sends it with the text fields through WebFactory and
 * closes the screen on success. The loading dialog and the compression state are shared across
 * these steps.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyUserDetailAdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_advert_name)
    EditText et_advert_name;
    @BindView(R.id.et_ad_link)
    EditText et_ad_link;
    @BindView(R.id.ll_cancel_sure)
    LinearLayout ll_cancel_sure;
    @BindView(R.id.tv_delete_info)
    TextView tv_delete_info;
    @BindView(R.id.ll_default_bg)
    LinearLayout ll_default_bg;
    @BindView(R.id.img_user_auth_bg)
    ImageView img_user_auth_bg;

    private String   TAG          = MyUserDetailAdActivity.class.getSimpleName();
    /**
     * selectImg is the picked file's path. lubanUrl is the compressed copy's path. It is cleared
     * when a compression starts and set by that compression's success.
     */
    private String   selectImg    = "";
    private String   lubanUrl    = "";
    /**
     * True from the start of a compression until the compression of the currently selected image
     * succeeds or fails; while it is set, submit refuses to send.
     */
    private boolean  compressing  = false;
    /**
     * Loading dialog shown by submit; it is null until the first submit, which closeDialog allows
     * for.
     */
    private Dialog   dialog;
    /**
     * 1 puts the screen into edit mode; any other value, including the default 0 when the extra is
     * absent, gives add mode.
     */
    private int      type;
    private UserDetailModel2.AdModel adModel;
    private SelectPictureUtil openPic     = null;
    /**
     * Ad id sent with every submit: the passed-in ad's id, or 0 when there is none, in which case
     * the string "0" is sent.
     */
    private int               id          = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_ad);
        ButterKnife.bind(this);
        // Both extras are read before initView, which needs them to choose the mode and fill the
        // form.
        type = getIntent().getIntExtra("type",0);
        adModel = (UserDetailModel2.AdModel) getIntent().getSerializableExtra("data");
        initView();


    }

    private void initView() {
        openPic = new SelectPictureUtil(this);
        // Registers a Glide-backed loader with the ISNav image selector so it can display images
        // by path.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // Edit mode shows the right-hand title action and the delete button; add mode shows the
        // cancel/confirm row instead. Both confirm actions lead to submit.
        if (type == 1){
            title.setText("编辑广告");
            tv_right_title.setVisibility(View.VISIBLE);
            ll_cancel_sure.setVisibility(View.GONE);
            tv_delete_info.setVisibility(View.VISIBLE);

        }else {
            title.setText("添加广告");
            tv_right_title.setVisibility(View.GONE);
            ll_cancel_sure.setVisibility(View.VISIBLE);
            tv_delete_info.setVisibility(View.GONE);
        }

        if ( adModel != null ){
            et_advert_name.setText(adModel.getAd_name());
            et_ad_link.setText(adModel.getAd_link());
            // A fresh timestamp signature gives Glide a new cache key on each load, so a picture
            // replaced at the same URL is fetched again rather than served from cache.
            String signature = String.valueOf(System.currentTimeMillis());
            Glide.with(mContext).load(adModel.getAd_url()).signature(new StringSignature(signature)).error(R.drawable.default_head).into(img_user_auth_bg);
            // With an existing ad the placeholder is hidden and the image view shown; tapping
            // either one still opens the picture chooser.
            ll_default_bg.setVisibility(View.GONE);
            img_user_auth_bg.setVisibility(View.VISIBLE);
            id = adModel.getId();
        }else {
            ll_default_bg.setVisibility(View.VISIBLE);
            img_user_auth_bg.setVisibility(View.GONE);
            id = 0;
        }


    }

    @OnClick({R.id.fl_back, R.id.tv_cancel})
    void close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker returns nothing, leaves the current picture, lubanUrl
        // and compressing untouched.
        if (data == null) return;

        switch (requestCode) {
            case SelectPictureUtil.CODE_GALLERY_REQUEST: // 相册
                // The gallery returns a list and only its first entry is used.
                List<String> images = data.getStringArrayListExtra("result");
                if (images != null) {
                    selectImg = images.get(0);
                    // Compression starts before the preview; the preview loads the original file,
                    // while submit later sends the compressed copy.
                    luban(selectImg);
                    if (selectImg == null){
                        ll_default_bg.setVisibility(View.VISIBLE);
                        img_user_auth_bg.setVisibility(View.GONE);
                    }else {
                        ll_default_bg.setVisibility(View.GONE);
                        img_user_auth_bg.setVisibility(View.VISIBLE);
                        String signature = String.valueOf(System.currentTimeMillis());
                        Glide.with(this).load(selectImg).error(R.drawable.default_head).into(img_user_auth_bg);
                    }

                }
                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST: //拍照
                // The camera returns a single path under the same result key, and it is handled
                // the same way as a gallery pick.
                selectImg = data.getStringExtra("result");
                luban(selectImg);
                if (selectImg == null){
                    ll_default_bg.setVisibility(View.VISIBLE);
                    img_user_auth_bg.setVisibility(View.GONE);
                }else {
                    ll_default_bg.setVisibility(View.GONE);
                    img_user_auth_bg.setVisibility(View.VISIBLE);
                    String signature = String.valueOf(System.currentTimeMillis());
                    Glide.with(this).load(selectImg).error(R.drawable.default_head).into(img_user_auth_bg);

                }
                break;

        }
    }

    //压缩图片
    private void luban(final String imgPath) {
        // Clearing lubanUrl first means a submit can never send the previous picture's compressed
        // file once a new picture is chosen.
        lubanUrl = "";
        compressing = true;
        // ignoreBy(100) tells Luban to leave files below 100 KB uncompressed.
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are kept out of compression by this filter.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only success sets lubanUrl, and only for the latest picked image.
                        if (!TextUtils.equals(imgPath, selectImg)) return;
                        lubanUrl = file.getPath();
                        compressing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same staleness guard as in onSuccess. If A is picked and then B before A
                        // finishes, A's callbacks compare imgPath A with selectImg B and return,
                        // and compressing stays true until B's own callback arrives.
                        if (!TextUtils.equals(imgPath, selectImg)) return;
                        // On failure lubanUrl stays empty, so a later submit goes out without an
                        // image.
                        compressing = false;
                        ToastUtil.getInstance(mContext).showToast("图片压缩失败");
                    }
                }).launch();    //启动压缩

    }

    private String getBase64Image() {
        // Reads the compressed file, not the original pick; submit calls this only when lubanUrl
        // is non-empty.
        Bitmap photo = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: " + photo.getWidth() + " height: " + photo.getHeight());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here.
        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // NO_WRAP yields a single line with no newlines, so the text can follow the data URI
        // prefix directly.
        bytes = Base64.encode(bytes, Base64.NO_WRAP);

        String temp = new String(bytes);
        String imageString = temp.trim();
        return imageString;
    }

    @OnClick({R.id.tv_right_title, R.id.tv_sure})
    void enter() {
        submit();
    }

    /**
     * Checks run in the order name, link, then compression; the first failure shows a toast and
     * nothing is sent.
     */
    private void submit() {
        String adName = et_advert_name.getText().toString();
        String adLink = et_ad_link.getText().toString();
        if ( TextUtils.isEmpty(adName) ){
            ToastUtil.getInstance(mContext).showTextToast("请输入广告名称");
            return;
        }else if ( TextUtils.isEmpty(adLink) ){
            ToastUtil.getInstance(mContext).showTextToast("请输入广告链接");
            return;
        }
        if (compressing) {
            ToastUtil.getInstance(mContext).showTextToast("图片处理中，请稍候");
            return;
        }
        // The dialog is shown before the Base64 work, which runs on the main thread.
        dialog = DialogUIUtils.showLoading(mContext,"提交中...",true, true,true,true).show();
        String temp_url = "";
        // An empty lubanUrl, meaning no new picture or a failed compression, sends an empty image
        // string, for example when only the link of an existing ad is edited.
        if(!TextUtils.isEmpty(lubanUrl))
            temp_url = "data:image/png;base64," + getBase64Image();

        String mAdName = adName;
        String mAdLink = adLink;
        String mImage = temp_url;
        Log.d(TAG, "adName：：" + adName);
        Log.d(TAG, "adLink：：" + adLink);
        Log.d(TAG, "image：：" + temp_url);
        Log.d(TAG, "id：：" + id);

        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // callbacks can touch views and call finish directly.
        WebFactory.getInstance().operateAd(AccountManager.instance().getAccountUid(), mAdName,
                mAdLink, TextUtils.isEmpty(mImage) ? "" : mImage,String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(mContext).showToast("提交成功");
                        // Success finishes the screen; onComplete still follows and dismisses the
                        // dialog.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error the dialog is closed and the screen stays open with the form
                        // intact for another try.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.tv_delete_info)
    void delete(){
        // Deletes by the id of the passed-in ad, not by the id field. No loading dialog is shown
        // here, so closeDialog in these callbacks only acts on a dialog left from an earlier
        // submit.
        WebFactory.getInstance().deleteAd(adModel.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(mContext).showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick({R.id.ll_default_bg,R.id.img_user_auth_bg})
    void clickDefault(){
        openSelectPic();
    }

    /**
     * 点击弹出选择图片方式
     */
    private void openSelectPic() {
        // Asks for storage and camera permission in one request; the chooser dialog appears only
        // from onGranted.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil dialogUtil = DialogUtil.instance();
                        Dialog dialog = dialogUtil.createChoiceDialog(MyUserDetailAdActivity.this);
                        dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int isCamera) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // A choice of 1 calls takeCamera with 600 by 600. Any other value
                                // calls takeSelectImage with 400 by 400 and 1. Either result comes
                                // back through onActivityResult.
                                if (isCamera == 1) {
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
                        ToastUtil.getInstance(MyUserDetailAdActivity.this).showToast("请先授予相应权限");
                    }
                });
    }

    private void closeDialog() {
        // dialog is null before the first submit, so this guard keeps delete's callbacks from
        // failing when no dialog was ever shown.
        if (dialog != null) dialog.dismiss();
    }
}
