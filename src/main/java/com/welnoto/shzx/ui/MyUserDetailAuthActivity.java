/*
 * Lets the user pick or shoot one picture, previews it, compresses it and uploads it as a Base64
 * PNG data URI for the signed-in account. onCreate reads an optional imageUrl extra and shows the
 * current picture. clickDefault asks for storage and camera permissions and then offers a
 * camera-or-gallery choice. onActivityResult takes the returned path, previews it with updateImage
 * and starts luban. Submitting through tv_right_title needs lubanUrl, which luban fills
 * asynchronously, encodes that file and calls editAttestation; the dialog field holds the loading
 * dialog that closeDialog dismisses.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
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

/**
 *
 *  编辑认证信息
 */
public class MyUserDetailAuthActivity extends BaseActivity {
    private String TAG = MyUserDetailAuthActivity.class.getSimpleName();
    /**
     * Created in initView and used by the choice dialog; onActivityResult handles its camera and
     * gallery request codes.
     */
    private SelectPictureUtil openPic = null;

    /**
     * selectImg is the picked file. lubanUrl is set when compression succeeds and cleared when
     * it fails, and submitting reads lubanUrl, not selectImg.
     */
    private String selectImg = "";
    private String lubanUrl = "";

    /**
     * Address of the current picture from the intent; it is null when the extra is absent, which
     * TextUtils.isEmpty treats as empty.
     */
    String imageUrl = "";

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.ll_default_bg)
    LinearLayout ll_default_bg;
    @BindView(R.id.img_user_auth_bg)
    ImageView img_user_auth_bg;
    /**
     * Bound so that its clicks also reach clickDefault.
     */
    @BindView(R.id.fl_default_bg)
    FrameLayout fl_default_bg;

    /**
     * Loading dialog from the latest submit; closeDialog dismisses it on error or completion.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_auth);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and initView relies on the bound fields.
        ButterKnife.bind(this);

        imageUrl = getIntent().getStringExtra("imageUrl");

        initView();
    }

    private void initView() {
        openPic = new SelectPictureUtil(MyUserDetailAuthActivity.this);
        // Gives ISNav a Glide-backed ImageLoader so it can display image paths in ImageViews.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        title.setText("编辑认证信息");

        ll_default_bg.setVisibility(View.VISIBLE);
        img_user_auth_bg.setVisibility(View.GONE);

        //向图片设置网络资源
        if (TextUtils.isEmpty(imageUrl)){
            ll_default_bg.setVisibility(View.VISIBLE);
            img_user_auth_bg.setVisibility(View.GONE);
        }else {
            ll_default_bg.setVisibility(View.GONE);
            img_user_auth_bg.setVisibility(View.VISIBLE);
            // If the load fails, Glide shows default_head in the image view; the placeholder
            // layout stays hidden.
            Glide.with(mContext)
                    .load(imageUrl)
                    .error(R.drawable.default_head)
                    .into(img_user_auth_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data changes nothing, so selectImg and lubanUrl keep their previous
        // values.
        if (data == null) return;
        switch (requestCode) {
            // The camera result carries one path under the "result" extra.
            case SelectPictureUtil.CODE_CAMERA_REQUEST:
                selectImg = data.getStringExtra("result");
                updateImage(selectImg);
                // The raw file is previewed at once, while the compressed path reaches lubanUrl
                // later through the compression listener.
                luban(selectImg);
                break;
            case SelectPictureUtil.CODE_GALLERY_REQUEST:
                // The gallery result is a list; only its first path is used, which matches the
                // limit of 1 passed to takeSelectImage.
                List<String> imglist = data.getStringArrayListExtra("result");
                if (imglist != null) {
                    selectImg = imglist.get(0);
                    updateImage(selectImg);
                    luban(selectImg);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Compresses the picked file into lubanUrl. The ignoreBy value is in KB, and files below it
     * are not compressed. onError clears lubanUrl, so a failed compression leaves nothing to submit.
     */
    private void luban(String selectImg){
        Luban.with(this)
                .load(selectImg)//原图路径
                .ignoreBy(100)//原图大小，这里是100K,小于这个值就不会被压缩了
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for names ending in ".gif" in any case
                        // (for example "A.GIF"), so Luban does not compress those files.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        // The path of the compressed file, which getBase64Image later reads.
                        lubanUrl = file.getPath();
                    }
                    @Override
                    public void onError(Throwable e) {
                        lubanUrl = "";
                        ToastUtil.getInstance(mContext).showToast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * A null path brings the placeholder back; any other path hides it and lets Glide load the
     * file, with default_head shown if loading fails.
     */
    private void updateImage(String selectImg) {
        if (selectImg == null) {
            ll_default_bg.setVisibility(View.VISIBLE);
            img_user_auth_bg.setVisibility(View.GONE);
        } else {
            ll_default_bg.setVisibility(View.GONE);
            img_user_auth_bg.setVisibility(View.VISIBLE);
            String timestamp = String.valueOf(System.currentTimeMillis());
            Glide.with(MyUserDetailAuthActivity.this)
                    .load(selectImg)
                    .error(R.drawable.default_head)
                    .into(img_user_auth_bg);
        }
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }


    /**
     * 选择 图片
     */
    @OnClick({R.id.fl_default_bg, R.id.ll_default_bg})
    void clickDefault() {
        // WRITE_EXTERNAL_STORAGE and CAMERA are requested together; the choice dialog opens only
        // in onGranted, and onDenied only shows a toast.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil util = DialogUtil.instance();
                        Dialog dialog = util.createChoiceDialog(MyUserDetailAuthActivity.this);
                        util.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int which) {
                                // The choice dialog is dismissed before the camera or gallery is
                                // opened.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // A which of 1 opens the camera; every other value opens the
                                // gallery.
                                if (which == 1) {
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
                        ToastUtil.getInstance(MyUserDetailAuthActivity.this).showToast("请先授予相应权限");
                    }
                });
    }


    /**
     * 提交 图片
     */
    @OnClick(R.id.tv_right_title)
    void tv_right_title(){
        // lubanUrl stays empty until luban's onSuccess runs and is reset by onError, so a tap with
        // nothing picked, a failed compression or a compression still running is refused here.
        if (TextUtils.isEmpty(lubanUrl)){
            ToastUtil.getInstance(this).showToast("请先选择图片");
            return;
        }
        // Stored in the field so closeDialog in the request callbacks can dismiss it.
        dialog = DialogUIUtils.showLoading(this, "上传中...", true, true, true, true).show();
        // 图片转 Base64
        String base64Image = getBase64Image();
        // 请求服务器
        requestCompany("data:image/png;base64,"+base64Image);
    }

    // 图片文件转换成为Base64编码
    private String getBase64Image() {
        String path = lubanUrl;
        // Decodes the compressed file into a full Bitmap and writes it back as PNG; PNG is
        // lossless, so the quality value of 100 has no effect.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        // NO_WRAP leaves out line breaks, so the result forms one unbroken data URI after the
        // prefix is added.
        return new String(Base64.encode(outStream.toByteArray(), Base64.NO_WRAP)).trim();
    }

    // 上传图片
    private void requestCompany(String base64Image) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts, dialog calls and finish all happen on the UI thread.
        WebFactory.getInstance()
                .editAttestation(AccountManager.instance().getAccountUid()
                        ,base64Image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Success finishes the activity; onComplete then follows and dismisses the
                        // loading dialog.
                        ToastUtil.getInstance(mContext).showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the dialog is closed and the activity stays open with the
                        // error text, so the user can submit again.
                        throwable.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(throwable));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
        // dialog is null until the first submit; after that the most recent loading dialog is
        // dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
