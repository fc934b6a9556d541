/*
 * Lets the signed-in user submit a verification with a photo, as a company or as a person
 * depending on the account's attestation type. initView shapes the form by that type and calls
 * request, which loads the earlier submission into userRegister and pre-fills the fields and
 * image. Picking a photo passes through a permission check, a camera-or-gallery dialog and
 * onActivityResult, which previews the file and hands it to luban for compression; lubanUrl and
 * isChoiceImage record the outcome. submit checks the form against both of these, Base64-encodes
 * the compressed image and sends it through requestCompany or requestPerson, finishing on success.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserRegisterModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.google.gson.Gson;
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

public class UserAuthActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_user_auth_company)
    EditText et_user_auth_company;
    @BindView(R.id.et_user_auth_label)
    TextView et_user_auth_label;
    @BindView(R.id.img_user_auth)
    ImageView img_user_auth;
    @BindView(R.id.et_user_auth_job)
    EditText et_user_auth_job;//工种
    @BindView(R.id.et_user_auth_name)
    EditText et_user_auth_name;//姓名
    @BindView(R.id.vv_null_line)
    View vv_null_line;
    /**
     * Read once in initView from the cached account. The value 1 selects the company layout and
     * request; any other value takes the personal branch.
     */
    private int type;//1为 公司


    private String TAG = UserAuthActivity.class.getSimpleName();
    /**
     * Created in initView; its CODE_GALLERY_REQUEST and CODE_CAMERA_REQUEST constants are the
     * request codes that onActivityResult switches on.
     */
    private SelectPictureUtil openPic = null;
    /**
     * Path of the compressed image. It is empty from the start of each compression until Luban
     * reports success, and submit refuses to send while it is empty.
     */
    private String lubanUrl = "";
    /**
     * Filled only by a successful get_register response. While it is still null, submit passes
     * validation but silently sends nothing.
     */
    private UserRegisterModel.UserRegister userRegister = null;

    /**
     * Becomes true once a camera or gallery result arrives and goes back to false if compression
     * fails.
     */
    private boolean isChoiceImage=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        openPic = new SelectPictureUtil(this);
        // Gives the image selector a Glide-backed loader before any picker can be opened from this
        // screen.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        title.setText("认证");
        tv_right_title.setText("提交");

        type = AccountManager.instance().getAccount().getAttestation_type();
        // A company hides the name and job fields and the separator line, leaving only company and
        // industry label.
        if (type == 1) {//公司
            et_user_auth_name.setVisibility(View.GONE);
            et_user_auth_job.setVisibility(View.GONE);
            vv_null_line.setVisibility(View.GONE);
            et_user_auth_company.setVisibility(View.VISIBLE);
            et_user_auth_label.setVisibility(View.VISIBLE);
            et_user_auth_company.setHint("企业名称");

        } else {//个人
            et_user_auth_name.setVisibility(View.VISIBLE);
            et_user_auth_job.setVisibility(View.VISIBLE);
            et_user_auth_company.setVisibility(View.VISIBLE);
            et_user_auth_label.setVisibility(View.VISIBLE);
        }


        // Called only after type is known, because onNext chooses which fields to fill based on
        // type.
        request();
    }

    private void request() {


        WebManager.get_register().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRegisterModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserRegisterModel model) {
                        // A code of 1 counts as success; any other code, or a null model, goes to
                        // the toast branch.
                        if (model != null && model.getCode() == 1) {
                            userRegister = model.getData();

                            Log.d(TAG, "type ===" + type);
                            Log.d(TAG, "请求到数据 ===" + new Gson().toJson(userRegister));
                            if (type == 1) {
                                et_user_auth_company.setText(userRegister.getCompany_for_person());
                                et_user_auth_label.setText(userRegister.getIndustry_name());

                            } else {
                                et_user_auth_name.setText(userRegister.getAttestation_name());
                                et_user_auth_job.setText(userRegister.getAttestation_job());
                                et_user_auth_company.setText(userRegister.getCompany_for_person());
                                et_user_auth_label.setText(userRegister.getIndustry_name());
                            }


                            // Shows the stored certificate with a centre crop followed by rounded
                            // corners of radius 10. If loading fails, the upload background
                            // appears, which serves as the prompt to pick an image.
                            Glide.with(mContext)
                                    .load(userRegister.getAttestation_card())
                                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)}).dontAnimate()
                                    .error(R.drawable.user_auth_upload_bg).into(img_user_auth);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick delivers no Intent, so no path is read, the preview is left alone and
        // neither flag changes.
        if (data == null) return;
        switch (requestCode) {

            case SelectPictureUtil.CODE_GALLERY_REQUEST:
                // The gallery returns a list under "result"; only the first entry is used, which
                // matches the one-image limit passed in takeSelectImage.
                List<String> path = data.getStringArrayListExtra("result");
                if (path != null) {
                    // Compression runs asynchronously, so the preview below loads the original
                    // file while lubanUrl is still empty.
                    luban(path.get(0));


                    // Skipping both memory and disk cache makes a new pick that reuses an earlier
                    // path show the new content instead of a cached bitmap.
                    Glide.with(mContext).load(path.get(0))
                            .dontAnimate().transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.default_head).into(img_user_auth);

                    // Set before compression finishes, which is why submit also checks lubanUrl.
                    isChoiceImage=true;

                }


                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST:
                // The camera result is a single path string rather than a list.
                String key = data.getStringExtra("result");
                luban(key);


                Glide.with(mContext).load(key)
                        .dontAnimate().transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.default_head).into(img_user_auth);
                isChoiceImage=true;
                break;

        }

    }

    @OnClick(R.id.img_user_auth)
    void img_user_auth() {
        // Storage and camera permissions are requested together; the choice dialog opens only when
        // both are granted.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil dialogUtil = DialogUtil.instance();
                        Dialog dialog = dialogUtil.createChoiceDialog(mContext);//调用相机相册
                        dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int choice) {
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                // Choice 1 opens the camera with 600 by 600; any other choice
                                // opens the gallery with 400 by 400 and a limit of one image.
                                if (choice == 1) {//相机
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

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void submit() {

        // A company submission needs company text, a chosen image and a finished compression; the
        // industry label is not checked.
        if (type == 1) {//公司

            if (TextUtils.isEmpty(et_user_auth_company.getText())
                    ||!isChoiceImage || TextUtils.isEmpty(lubanUrl))
                ToastUtil.getInstance(mContext).showToast("尚未填写完整");
            else {
                if (userRegister != null) {
                    // The data-URI prefix declares PNG, which matches the PNG re-encoding done in
                    // getBase64Image.
                    String base64 = "data:image/png;base64," + getBase64Image();
                    // The company field is passed as name and the industry label as company. The
                    // industry id comes from the loaded registration, so "12" becomes 12 and empty
                    // text becomes 0.
                    requestCompany(et_user_auth_company.getText().toString(),
                            et_user_auth_label.getText().toString(),
                            TextUtils.isEmpty(userRegister.getIndustry()) ? 0 : Integer.valueOf(userRegister.getIndustry())
                            , base64);
                }

            }
        } else {//个人

            // A personal submission additionally requires name and job, as well as the image and
            // the compressed path.
            if (TextUtils.isEmpty(et_user_auth_name.getText())
                    || TextUtils.isEmpty(et_user_auth_job.getText())
                    || TextUtils.isEmpty(et_user_auth_company.getText()) || !isChoiceImage
                    || TextUtils.isEmpty(lubanUrl))
                ToastUtil.getInstance(mContext).showToast("尚未填写完整");
            else {
                if (userRegister != null) {
                    String base64 = "data:image/png;base64," + getBase64Image();
                    // Arguments follow requestPerson's order: name, company, position (the job
                    // field), card, label, industry.
                    requestPerson(et_user_auth_name.getText().toString(),
                            et_user_auth_company.getText().toString(),
                            et_user_auth_job.getText().toString(),
                            base64, et_user_auth_label.getText().toString(), TextUtils.isEmpty(userRegister.getIndustry()) ? 0 : Integer.valueOf(userRegister.getIndustry()));
                }
            }

        }
    }

    //请求个人认证
    private void requestPerson(String name, String company, String position, String card, String label, int industry) {
        WebManager.person_register(name, company, position, card, label, industry).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // On success the toast is shown and the screen closes; the response body
                        // is not otherwise read.
                        if (model != null && model.getCode() == 1) {
                            ToastUtil.getInstance(mContext).showToast("提交成功");

                            finish();
                        } else
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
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

    //请求公司认证

    private void requestCompany(String name, String company, int industry, String card) {
        WebManager.company_register(name, company, industry, card).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Same success rule as requestPerson: code 1 shows a toast and closes the
                        // screen.
                        if (model != null && model.getCode() == 1) {
                            ToastUtil.getInstance(mContext).showToast("提交成功");
                            finish();
                        } else
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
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

    //压缩  图
    private void luban(String imgPath) {
        // Cleared before launching, so a path left over from an earlier pick cannot be submitted
        // while the new compression is still pending.
        lubanUrl = "";
        Luban.with(mContext)
                .load(imgPath)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for GIFs, so those files are excluded
                        // from compression. The check is case-insensitive: "A.GIF" lowercases to
                        // end in ".gif".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // luban() clears lubanUrl first and it gets the path only here, so a failed
                        // or pending compression leaves it empty.
                        lubanUrl = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing the flag makes submit refuse until the user picks another
                        // image.
                        isChoiceImage = false;
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                }).launch();
    }

    private String getBase64Image() {
        // Decodes the compressed file at lubanUrl; submit reaches this only after its checks have
        // confirmed lubanUrl is not empty.
        Bitmap bp = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: " + bp.getWidth() + " height: " + bp.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as PNG; PNG is lossless, so the quality value of 100 has no effect.
        bp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] buffer = baos.toByteArray();
        // NO_WRAP keeps line breaks out of the output, so the data-URI string built by submit
        // stays on a single line.
        byte[] base64 = Base64.encode(buffer, Base64.NO_WRAP);
        return new String(base64).trim();
    }
}
