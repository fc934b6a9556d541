/*
 * Collects a liquidity listing form, uploads its pictures, then posts the form with the URLs the
 * uploads return. The picture grid is driven by imageUrl, which holds up to three picked paths
 * plus the ADD sentinel that the grid shows as the add tile. Item clicks, deletes and picker
 * results all edit that list and push it to the adapter. Submit copies every field into member
 * strings and validates them in order, then sends each picture through Luban compression and a
 * separate upload. Each successful upload bumps picNumber and appends its URL, and when the count
 * matches the picture count addFlow posts the form, while submitRound and uploadDisposables make a
 * new submit drop the work of the previous one.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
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

public class AddMobilityActivity extends BaseActivity {

    /**
     * Tag for the log line that prints picked gallery paths.
     */
    private final String TAG = AddMobilityActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The five supplier-type boxes; submit joins the checked labels with '|' in this order.
     */
    @BindView(R.id.cbBank)
    CheckBox mCbBank;
    @BindView(R.id.cbTraders)
    CheckBox mCbTraders;
    @BindView(R.id.cbIquidation)
    CheckBox mCbIquidation;
    @BindView(R.id.cbBrokers)
    CheckBox mCbBrokers;
    @BindView(R.id.cbOther)
    CheckBox mCbOther;
    @BindView(R.id.etQuotation)
    EditText mEtQuotation;
    @BindView(R.id.etServiceContent)
    EditText mEtServiceContent;
    @BindView(R.id.etWebsite)
    EditText mEtWebsite;
    @BindView(R.id.etIntro)
    EditText mEtIntro;
    @BindView(R.id.etDeposit)
    EditText mEtDeposit;
    /**
     * Shows the chosen regulator's name; the id behind it is kept in agency.
     */
    @BindView(R.id.tvRegulator)
    TextView mTvRegulator;
    @BindView(R.id.etLicenseType)
    EditText mEtLicenseType;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etWechat)
    EditText mEtWechat;
    @BindView(R.id.etQQ)
    EditText mEtQQ;
    @BindView(R.id.etEmail)
    EditText mEtEmail;

    /**
     * Grid adapter; it is refreshed with the whole imageUrl list after every change.
     */
    private CreateFlashAdapter flashAdapter;
    /**
     * Picked picture paths plus, while fewer than three are picked, one ADD entry that the grid
     * shows as the add tile.
     */
    private List<String> imageUrl = null;
    /**
     * Sentinel marking the add tile, compared with equals against list entries.
     */
    private final String ADD = "add";
    /**
     * Launches camera or gallery picking; results come back in onActivityResult.
     */
    private SelectPictureUtil openPic = null;

    /**
     * The submit request's subscription; the uploads are held in uploadDisposables.
     */
    private Disposable disposable;
    /**
     * Every picture upload subscription, released when the screen is destroyed.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();
    /**
     * Loading dialog shown while the form is posted; null when none is up, so addFlow shows at
     * most one.
     */
    private Dialog dialog;
    /**
     * Form values copied from the views on each submit and sent by addFlow.
     */
    private String title = "";
    private String supplierType = "";
    private String payment = "";
    private String service = "";
    private String hrefUrl = "";
    private String companyDesc = "";
    private String basicPay = "";
    /**
     * Regulator id from SelectRegulatorActivity; only onActivityResult sets it, so it stays empty
     * until a regulator is picked.
     */
    private String agency = "";
    private String licenseType = "";
    private String phone = "";
    private String wechat = "";
    private String qq = "";
    private String email = "";
    /**
     * Count of this round's uploads that returned code 1.
     */
    private int picNumber = 0;
    /**
     * Bumped on each submit; a picture compressed for an earlier submit is not uploaded.
     */
    private int submitRound = 0;
    /**
     * Comma-joined URLs returned by the uploads, in the order the responses arrive rather than the
     * order of the grid.
     */
    private String ImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bazaar_add_mobility);
        // Must run right after setContentView: it fills the @BindView fields that the title texts
        // and initViews use.
        ButterKnife.bind(this);
        mTvTitle.setText("发布流动性");
        mTvRightTitle.setText("我发布的");

        initViews();
    }

    private void initViews() {
        // Gives the picker library a Glide-based loader for its thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        openPic = new SelectPictureUtil(mContext);
        // Starts with only the add tile, so the grid first shows one cell.
        imageUrl = new ArrayList<String>();
        imageUrl.add(ADD);

        // Three columns, matching the three-picture limit.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        flashAdapter = new CreateFlashAdapter(mContext);
        mRecyclerView.getItemAnimator().setChangeDuration(300);
        mRecyclerView.getItemAnimator().setMoveDuration(300);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        mRecyclerView.setAdapter(flashAdapter);
        flashAdapter.update(imageUrl);
        flashAdapter.setItemClickListener(new CreateFlashAdapter.OnItemClickListener() {
            public void onItemClick(int position) {
                // Only the add tile reacts to a click; clicking a picture does nothing here.
                String url = flashAdapter.getImages().get(position);
                if (url.equals(ADD)) {//添加
                    // Storage and camera permissions must both be granted before the picker choice
                    // is offered; a refusal only shows a toast.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    DialogUtil util = DialogUtil.instance();
                                    // This local dialog is separate from the loading-dialog field.
                                    final Dialog dialog = util.createChoiceDialog(mContext);
                                    util.setChoiceResult(new DialogUtil.ChoiceResult() {
                                        public void result(Dialog d, int position) {
                                            if (d != null && d.isShowing()) {
                                                d.dismiss();
                                            }
                                            // Choice 1 opens the camera at 600x600, any other
                                            // choice the gallery at 400x400; the picked image
                                            // returns through onActivityResult.
                                            if (position == 1) {
                                                //拍照
                                                openPic.takeCamera(600, 600);
                                            } else {
                                                openPic.takeSelectImage(400, 400);
                                            }
                                        }
                                    });
                                    dialog.show();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtil.getInstance(mContext)
                                            .showToast("请先授予相应权限");
                                }
                            });

                }
            }

            // Removes the picture and puts the add tile back when fewer than three entries remain
            // without one, e.g. [a, b, c] minus b gives [a, c, ADD].
            public void delete(String url) {
                imageUrl.remove(url);
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
            }
        });
    }

    /**
     * Linear scan for the sentinel; the list stays small, at most a few entries.
     */
    private boolean isHaveAdd() {
        boolean isHave = false;
        for (String url : this.imageUrl) {
            if (url.equals(ADD)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Single handler for the four clickable views wired in AddMobilityActivity_ViewBinding.
     */
    @OnClick({R.id.fl_back, R.id.tv_right_title, R.id.tvRegulator, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_right_title://我发布的
                startActivity(new Intent(mContext, ReleasedMobilityActivity.class));
                break;
            case R.id.tvRegulator:
                // Request code 1001 is matched in onActivityResult to read the chosen regulator.
                startActivityForResult(new Intent(mContext, SelectRegulatorActivity.class), 1001);
                break;
            case R.id.tvSubmit:
                // All values are read before validation, so the fields hold the latest input even
                // when a check fails.
                title = mEtTitle.getText().toString();
                if (mCbBank.isChecked() || mCbTraders.isChecked() || mCbIquidation.isChecked()
                        || mCbBrokers.isChecked() || mCbOther.isChecked()) {
                    // Reset first because the field keeps the previous submit's value. Example:
                    // bank and other checked gives '银行|其他|', and cutting the last character leaves
                    // '银行|其他'.
                    supplierType = "";
                    if (mCbBank.isChecked()) {
                        supplierType += "银行|";
                    }
                    if (mCbTraders.isChecked()) {
                        supplierType += "交易商|";
                    }
                    if (mCbIquidation.isChecked()) {
                        supplierType += "清算商|";
                    }
                    if (mCbBrokers.isChecked()) {
                        supplierType += "经纪商|";
                    }
                    if (mCbOther.isChecked()) {
                        supplierType += "其他|";
                    }
                    if (supplierType.length() > 0) {
                        supplierType = supplierType.substring(0, supplierType.length() - 1);
                    }
                } else {
                    supplierType = "";
                }

                payment = mEtQuotation.getText().toString();
                service = mEtServiceContent.getText().toString();
                hrefUrl = mEtWebsite.getText().toString();
                companyDesc = mEtIntro.getText().toString();
                basicPay = mEtDeposit.getText().toString();
                licenseType = mEtLicenseType.getText().toString();
                phone = mEtPhone.getText().toString();
                wechat = mEtWechat.getText().toString();
                qq = mEtQQ.getText().toString();
                email = mEtEmail.getText().toString();

                // Checks run in form order and stop at the first missing value with a toast;
                // wechat, qq and email are not checked.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入标题");
                    return;
                }

                // The add tile is in the list whenever fewer than three pictures are picked, so a
                // size of 1 or less means no picture.
                if (imageUrl.size() <= 1) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择图片");
                    return;
                }

                if (TextUtils.isEmpty(supplierType)) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择供应商类型");
                    return;
                }

                if (TextUtils.isEmpty(payment)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入产品报价");
                    return;
                }

                if (TextUtils.isEmpty(service)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入服务内容");
                    return;
                }

                if (TextUtils.isEmpty(hrefUrl)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入官方网址");
                    return;
                }

                if (TextUtils.isEmpty(companyDesc)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入公司简介");
                    return;
                }

                if (TextUtils.isEmpty(basicPay)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入保证金");
                    return;
                }

                // agency comes from the regulator picker, not from a text field.
                if (TextUtils.isEmpty(agency)) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择监管机构");
                    return;
                }

                if (TextUtils.isEmpty(licenseType)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入牌照类型");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入手机号");
                    return;
                }

                // Starts a new round: older compressions will see a stale round and skip
                // uploading, and clear() disposes older uploads still in flight while leaving the
                // composite usable.
                submitRound++;
                uploadDisposables.clear();
                // Counters restart so only this round's uploads count towards addFlow.
                picNumber = 0;
                ImgUrl = "";
                // Each picture is compressed and uploaded on its own, so they run side by side;
                // luban skips the add tile.
                for (int m = 0; m < imageUrl.size(); m++) {
                    luban(imageUrl.get(m));
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data nothing is read; resultCode is not checked, so any result that carries data
        // is used.
        if (data == null) return;
        switch (requestCode) {
            case SelectPictureUtil.CODE_GALLERY_REQUEST://相册选择
                // Gallery: the combined size counts the add tile, so the limit of 4 means three
                // pictures. Example: [a, ADD] plus two images gives 4, so the list becomes [a, b,
                // c] with no add tile; plus three gives 5 and only a toast.
                List<String> images = data.getStringArrayListExtra("result");
                Log.d(TAG, "选择图片路径：" + images);
                int size = imageUrl.size() + images.size();
                if (size <= 4) {
                    imageUrl.remove(ADD);
                    imageUrl.addAll(images);
                    if (size != 4) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                } else {
                    ToastUtil.getInstance(mContext).showToast("最多3张图片哦~");
                }
                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST://拍照
                // Camera: one path. Example: [a, b, ADD] becomes [a, b], then [a, b, path], and
                // with three pictures no add tile returns; [a, ADD] becomes [a, path, ADD].
                String path = data.getStringExtra("result");
                if (!TextUtils.isEmpty(path)) {
                    imageUrl.remove(ADD);
                    if (imageUrl.size() != 4) {
                        imageUrl.add(path);
                        if (imageUrl.size() < 3) imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                }
                break;
            case 1001:
                if (data != null) {
                    // The regulator id is sent as agency; the name is only displayed.
                    agency = data.getStringExtra("id");
                    mTvRegulator.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    /**
     * Compresses one picked path and hands the file to uploadPic, unless it is the add tile or a
     * newer submit has started meanwhile.
     */
    private void luban(String item) {
        if (item.equals(ADD)) {
            return;
        }
        // Captured now so onSuccess can tell whether submitRound moved on during compression.
        final int round = submitRound;

        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter keeps some paths
        // out of compression.
        Luban.with(mContext)
                .load(item)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false, meaning no compression, for an empty path or a .gif name
                        // in any letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (round == submitRound) {
                            // Uploads only if the round still matches; a file compressed for an
                            // earlier submit is dropped.
                            uploadPic(file);
                        }
                    }

                    // A compression failure only shows a toast; picNumber then never reaches the
                    // picture count, so addFlow is not called this round.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                }).launch();
    }

    //上传图片
    private void uploadPic(File file) {

        // The part is labelled image/jpg and sent under the form field recruit_images with the
        // file's own name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("recruit_images", file.getName(), requestFile);

        // The upload runs on the io scheduler and its callbacks on the main thread, so picNumber
        // and ImgUrl are only touched on the main thread.
        WebFactory.getInstance()
                .uploads(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Held in the composite so a new submit or onDestroy can cancel it; once
                        // disposed, the composite disposes anything added later at once.
                        uploadDisposables.add(d);
                    }

                    @Override
                    public void onNext(UploadPicModel uploadPicModel) {
                        if (uploadPicModel != null) {
                            // Only a response with code 1 counts as uploaded; any other code
                            // shows a message and holds back the submit.
                            if (uploadPicModel.getCode() == 1) {
                                // Example with two pictures and the add tile: the list size is 3,
                                // so the target is 2; after 'u1,' and then 'u1,u2,' the count
                                // reaches 2 and the trailing comma is cut, giving 'u1,u2'.
                                picNumber++;
                                ImgUrl += uploadPicModel.getData() + ",";
                                // all picked images uploaded (the "add" entry is not a picture)
                                if (picNumber == imageUrl.size() - (isHaveAdd() ? 1 : 0)) {
                                    if (ImgUrl.length() > 0) {
                                        ImgUrl = ImgUrl.substring(0, ImgUrl.length() - 1);
                                    }
                                    // Reached at most once per round, since the count only rises.
                                    addFlow();
                                }
                            } else {
                                // A failed upload is not retried; a new submit is needed, and it
                                // restarts every upload.
                                ToastUtil.getInstance(mContext).showToast("图片上传失败");
                            }
                        }
                    }

                    // A network error also leaves the count short, so the form is not posted.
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

    /**
     * Posts the form with the account uid and the joined picture URLs; status 200 closes the
     * screen, any other status only shows the server's message.
     */
    private void addFlow() {

        // Shows the loading dialog unless one is already up; closeDialog resets the field so a
        // later call shows a new one.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "正在提交...", true, true, true, true).show();
        }

        WebFactory.getInstance1()
                .addFlow("" + AccountManager.instance().getAccountUid(), title, supplierType, payment, service, hrefUrl, companyDesc, basicPay, agency, licenseType, phone, wechat, qq, email, ImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the post.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Model model) {
                        // The dialog is closed on every outcome; onComplete then calls closeDialog
                        // again, which does nothing because the field is already null.
                        closeDialog();
                        if (model != null) {
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                            if (model.getStatus() == 200) {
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
     * Dismisses only a showing dialog, but always clears the field.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending post and every upload so their callbacks no longer run on the
        // finished screen.
        if (disposable != null) {
            disposable.dispose();
        }
        uploadDisposables.dispose();
        super.onDestroy();
    }
}
