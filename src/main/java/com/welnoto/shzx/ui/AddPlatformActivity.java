/*
 * Collects a platform-building listing from a form and submits it together with pictures the user
 * picks. The picture grid is backed by imageUrl, a list of local paths that ends with the ADD
 * marker while there is room. Tapping the marker requests storage and camera permissions and then
 * offers camera or gallery, and the picks come back through onActivityResult. On submit the form
 * is read and checked, then each picture is compressed with Luban and uploaded. Each successful
 * upload appends a returned value to ImgUrl, and once the success count equals the number of real
 * pictures, addPlatform sends all fields in one request.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UploadPicModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.CreateFlashAdapter;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Des ： 发布平台搭建
 */
public class AddPlatformActivity extends BaseActivity {

    private final String TAG = AddPlatformActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cbMT4)
    CheckBox mCbMT4;
    @BindView(R.id.cbCRM)
    CheckBox mCbCRM;
    @BindView(R.id.cbWebsite)
    CheckBox mCbWebsite;
    @BindView(R.id.cbOther)
    CheckBox mCbOther;
    @BindView(R.id.etQuotation)
    EditText mEtQuotation;
    @BindView(R.id.etWebsite)
    EditText mEtWebsite;
    @BindView(R.id.etIntro)
    EditText mEtIntro;
    @BindView(R.id.etInstructions)
    EditText mEtInstructions;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etWechat)
    EditText mEtWechat;
    @BindView(R.id.etQQ)
    EditText mEtQQ;
    @BindView(R.id.etEmail)
    EditText mEtEmail;

    /**
     * Backing list for the picture grid, holding local paths in pick order followed by ADD when
     * another picture may be added; submit validation and the upload count are both derived from
     * its size and from whether ADD is present.
     */
    private List<String> imageUrl = null;
    /**
     * Marker entry that stands for the add button rather than a picture; luban skips it and the
     * click handler compares against it with equals.
     */
    private final String ADD = "add";
    private SelectPictureUtil openPic = null;

    /**
     * These fields are filled from the form at submit time and read later by addPlatform, after
     * all uploads have finished.
     */
    private String title = "";
    private String platformType = ""; //平台类型
    private String payment = "";
    private String hrefUrl = "";
    private String companyDesc = "";
    private String goodsDesc = "";
    private String phone = "";
    private String wechat = "";
    private String qq = "";
    private String email = "";
    /**
     * Comma-joined values returned by the upload endpoint, one per successful upload; the trailing
     * comma is trimmed just before the final submit.
     */
    private String ImgUrl = "";
    /**
     * Successful uploads in the current round; compared with the picture count to decide when the
     * final submit fires.
     */
    private int picNumber = 0;
    /**
     * Each compression captures this value when it starts, so a later submit makes results from
     * earlier in-flight compressions be ignored.
     */
    private int submitRound = 0;//提交轮次
    /**
     * Loading dialog for the final submit; closeDialog sets it back to null, so the next submit
     * creates a new one.
     */
    private Dialog dialog;
    /**
     * The final submit's subscription; the uploads are held in uploadDisposables.
     */
    private Disposable disposable;
    /**
     * Cleared at each new submit so uploads from an earlier round are cancelled, and disposed in
     * onDestroy.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();//图片上传请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_add_platform);
        // Binding must run after setContentView and before initViews, which uses mRecyclerView and
        // the other bound views.
        ButterKnife.bind(this);
        //初始化标题
        mTvTitle.setText("发布平台搭建");
        mTvRightTitle.setText("我发布的");
        initViews();
    }

    private void initViews() {
        // Gives the ISNav image selector a loader that draws each path into its ImageView with
        // Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        openPic = new SelectPictureUtil(mContext);
        // 创建一个容器并且将"添加“按钮添加进去
        imageUrl = new ArrayList<>();
        imageUrl.add(ADD);
        // 设置mRecyclerView的内容
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        flashAdapter = new CreateFlashAdapter(mContext);
        mRecyclerView.getItemAnimator().setChangeDuration(300L);
        mRecyclerView.getItemAnimator().setMoveDuration(300L);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        mRecyclerView.setAdapter(flashAdapter);
        // The list itself is passed to the adapter; every later change to imageUrl is followed by
        // another update call to refresh the grid.
        flashAdapter.update(imageUrl);
        flashAdapter.setItemClickListener(new CreateFlashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from the adapter's list, so position indexes the entries the grid
                // currently shows.
                String currUrl = flashAdapter.getImages().get(position);
                if (currUrl.equals(ADD)) {
                    // Only the ADD cell reacts to a click; tapping a picture does nothing here.
                    // Both permissions must be granted before the choice dialog opens.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    DialogUtil dialogUtil = DialogUtil.instance();
                                    Dialog dialog = dialogUtil.createChoiceDialog(mContext);
                                    dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                                        @Override
                                        public void result(Dialog d, int choose) {
                                            if (d != null && d.isShowing()) {
                                                d.dismiss();
                                            }
                                            // choose 1 opens the camera, and any other value opens
                                            // the gallery.
                                            if (choose == 1) {
                                                openPic.takeCamera(600,600); // 拍照
                                            } else {
                                                openPic.takeSelectImage(400,400); // 相册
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
            }

            @Override
            public void delete(String deleteUrl) {
                // Removes the first entry equal to deleteUrl, then restores ADD if fewer than 3
                // entries remain and none is ADD; for example, 3 pictures with no ADD minus one
                // leaves size 2, so ADD is appended and the size is 3 again.
                imageUrl.remove(deleteUrl);
                //删除某个item后，判断容器是否"已满"
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    //已经不满，如果容器中没有"添加"按钮就追加进去
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
            }
        });
    }

    /**
     * 判断容器中是否有添加按钮
     */
    private boolean isHaveAdd() {
        // Returns as soon as one entry equals ADD; an empty list gives false.
        for (String str : imageUrl) {
            if (str.equals(ADD)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapter for the picture grid, created in initViews and refreshed with update after every
     * change to imageUrl.
     */
    private CreateFlashAdapter flashAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent there is no path to read, so the grid is left unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SelectPictureUtil.CODE_CAMERA_REQUEST: {    // 拍照
                String path = data.getStringExtra("result");
                if (!TextUtils.isEmpty(path)) {
                    // ADD is removed first so the new path lands before it, then re-added while
                    // fewer than 3 entries exist; for example, [p1, ADD] becomes [p1], then [p1,
                    // p2], then [p1, p2, ADD].
                    imageUrl.remove(ADD);
                    //判断返回来的信息，如果arraylist没满，就再追加
                    if (imageUrl.size() != 4) {
                        imageUrl.add(path);
                        if (imageUrl.size() < 3) imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                }
            }
            break;
            case SelectPictureUtil.CODE_GALLERY_REQUEST: {// 选择图片
                List<String> paths = data.getStringArrayListExtra("result");
                Log.d(TAG, "选择图片路径：" + paths);
                // currNum counts ADD as one slot; for example, [p1, ADD] plus 2 picks gives 4, so
                // ADD is dropped, the paths are appended and no ADD is added back, leaving [p1,
                // p2, p3]. With 3 picks the sum is 5, and only the toast is shown.
                int currNum = imageUrl.size() + paths.size();
                if (currNum <= 4) {
                    imageUrl.remove(ADD);
                    imageUrl.addAll(paths);
                    if (currNum != 4) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                } else {
                    ToastUtil.getInstance(mContext).showToast("最多3张图片哦~");
                }
            }
            break;
        }
    }

    /**
     * One handler for the three bound clicks: back closes the screen, the right title opens
     * ReleasedPlatformActivity, and submit validates the form and starts the uploads.
     */
    @OnClick({R.id.fl_back, R.id.tv_right_title, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_right_title:
                startActivity(new Intent(mContext, ReleasedPlatformActivity.class));
                break;
            case R.id.tvSubmit:
                title = mEtTitle.getText().toString();
                // Builds a '|'-joined list of the checked types in a fixed order and then drops
                // the trailing separator, so MT4 plus Other gives "MT4搭建|其他". With none checked
                // the value stays empty, and the checks below do not reject that.
                if (mCbMT4.isChecked() || mCbCRM.isChecked() || mCbWebsite.isChecked() || mCbOther.isChecked()) {
                    platformType = "";
                    if (mCbMT4.isChecked()) platformType += "MT4搭建|";
                    if (mCbCRM.isChecked()) platformType += "CRM搭建|";
                    if (mCbWebsite.isChecked()) platformType += "官网搭建|";
                    if (mCbOther.isChecked()) platformType += "其他|";
                    if (platformType.length() > 0) {
                        platformType = platformType.substring(0, platformType.length() - 1);
                    }
                } else {
                    platformType = "";
                }
                payment = mEtQuotation.getText().toString();
                hrefUrl = mEtWebsite.getText().toString();
                companyDesc = mEtIntro.getText().toString();
                goodsDesc = mEtInstructions.getText().toString();
                phone = mEtPhone.getText().toString();
                wechat = mEtWechat.getText().toString();
                qq = mEtQQ.getText().toString();
                email = mEtEmail.getText().toString();
                // Checks run in order and only the first failure is shown. A list holding only ADD
                // has size 1, so that size counts as no picture chosen.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入标题");
                } else if (imageUrl.size() <= 1) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择图片");
                } else if (TextUtils.isEmpty(goodsDesc)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入商品说明");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入手机号");
                } else {
                    // Starts a new round: uploads from earlier rounds are cancelled, compressions
                    // still running for them fail the round check, and the counters restart before
                    // each entry goes to luban, which skips ADD.
                    submitRound++;
                    uploadDisposables.clear();
                    picNumber = 0;
                    ImgUrl = "";
                    for (int i = 0; i < imageUrl.size(); i++) {
                        luban(imageUrl.get(i));
                    }
                }
                break;
        }
    }

    private void luban(String path) {
        if (path.equals(ADD)) {
            return;
        }
        // Captured so the callback can tell whether another submit has started since this
        // compression began.
        final int round = submitRound;
        // The predicate returns false for empty paths and for .gif files, which tells Luban not to
        // compress those.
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
                        // Results from an earlier round are dropped, so only the latest submit
                        // goes on to upload.
                        if (round == submitRound) {
                            uploadPic(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast; that picture never uploads, so
                        // picNumber cannot reach the total and this round sends no final submit.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                }).launch();
    }

    private void uploadPic(File file) {
        //创建上传表单
        RequestBody mBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part files = MultipartBody.Part.createFormData("recruit_images", file.getName(), mBody);
        WebFactory.getInstance().uploads(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the upload here lets the next submit or onDestroy cancel it.
                        uploadDisposables.add(d);
                    }

                    @Override
                    public void onNext(UploadPicModel result) {
                        if (result != null) {
                            // Only code 1 counts as success. Other codes show a message, and they
                            // do not advance picNumber.
                            if (result.getCode() == 1) {
                                picNumber++;
                                ImgUrl += result.getData() + ",";
                                // The submit fires once every picture (ADD not counted) is
                                // uploaded. For example, 2 pictures + ADD is size 3, so the second
                                // successful upload triggers addPlatform.
                                if (picNumber == imageUrl.size() - (isHaveAdd() ? 1 : 0)) {
                                    // Drops the trailing comma, so "a,b," becomes "a,b".
                                    if (ImgUrl.length() > 0) {
                                        ImgUrl = ImgUrl.substring(0, ImgUrl.length() - 1);
                                    }
                                    addPlatform();
                                }
                            } else {
                                ToastUtil.getInstance(mContext).showToast("图片上传失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the error; as with a code other than 1, the
                        // count stays short and the final submit is not sent.
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addPlatform() {
        // Reuses a dialog still open from an earlier call instead of showing a second one.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "正在提交...", true, true, true, true).show();
        }
        // Sends the account id as a string, every field captured at submit, and the joined ImgUrl.
        WebFactory.getInstance1().addPlatform(
                AccountManager.instance().getAccountUid() + "", title, platformType, payment, hrefUrl, companyDesc,
                goodsDesc, phone, wechat, qq, email, ImgUrl
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest submit subscription is kept, for onDestroy to dispose.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Model result) {
                        closeDialog();
                        if (result != null) {
                            ToastUtil.getInstance(mContext).showToast(result.getMessage());
                            // The server message is shown whatever the status; only status 200
                            // closes the screen.
                            if (result.getStatus() == 200) {
                                finish();
                            }
                        }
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

    /**
     * Called from onNext and again from onComplete; the null check and the reset make the second
     * call do nothing.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks from touching this activity's views and dialog after it is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        // dispose, unlike the clear used at submit, also disposes any upload registered with it
        // later.
        uploadDisposables.dispose();
        super.onDestroy();
    }
}
