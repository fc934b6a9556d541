/*
 * Lets the user fill in a payment-channel listing, attach pictures and publish it. Picture paths
 * live in imageUrl together with an ADD sentinel that the grid adapter shows as the add tile; the
 * camera, gallery and delete handlers each re-add that sentinel while fewer than three entries
 * remain. On submit, onViewClicked validates the fields, then each picture goes through luban for
 * compression and uploadPic for upload, and the upload that completes the count joins the returned
 * addresses and calls addPay. submitRound and compositeDisposable tie compressions and uploads to
 * one submit press, so work started by an earlier press does not feed the current one.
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

/**
 * 发布支付
 */

public class AddPaymentActivity extends BaseActivity {
    /**
     * Tag for the log line written when gallery results arrive.
     */
    private final String TAG = AddPaymentActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cbBank)
    CheckBox mCbBank;
    @BindView(R.id.cbAliPay)
    CheckBox mCbAliPay;
    @BindView(R.id.cbWeChat)
    CheckBox mCbWeChat;
    @BindView(R.id.cbDigitalCurrency)
    CheckBox mCbDigitalCurrency;
    @BindView(R.id.cbOther)
    CheckBox mCbOther;
    @BindView(R.id.etRate)
    EditText mEtRate;
    @BindView(R.id.etCycle)
    EditText mEtCycle;
    @BindView(R.id.tvDemand)
    TextView mTvDemand;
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
     * Loading dialog for addPay; closeDialog sets it back to null, so a later addPay creates a
     * fresh one.
     */
    private Dialog dialog;//加载框
    private CreateFlashAdapter flashAdapter;//图片上传
    /**
     * Ordered list shown by the grid: picture paths, plus the ADD entry while more can be added.
     */
    private List<String> imageUrl = null;
    /**
     * Sentinel entry that stands for the add tile; it is matched with equals everywhere, and luban
     * returns early on it, so it is never uploaded.
     */
    private final String ADD = "add";
    private SelectPictureUtil openPic = null;
    /**
     * Subscription of the final addPay request, disposed in onDestroy.
     */
    private Disposable disposable;//请求
    /**
     * Holds the upload subscriptions; cleared on each submit so uploads from an earlier press
     * stop, and disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();//图片上传请求
    /**
     * Incremented on each submit press; luban captures the value so only compressions that finish
     * in the latest round go on to upload.
     */
    private int submitRound = 0;//提交轮次

    //提交数据
    private String title = "";//标题
    /**
     * Checked channel names joined with "|", rebuilt on each submit.
     */
    private String payType = "";//类型
    private String feeRate = "";//费率
    private String openCycle = "";//周期
    /**
     * Stays empty until the demand dialog sets it, which blocks submit until a choice is made.
     */
    private String mainRequest = "";//主体需求 0-无需提供 1-需要提供
    private String goodsDesc = "";//商品描述
    private String phone = "";//手机号码
    private String wechat = "";//微信
    private String qq = "";//qq
    private String email = "";//邮箱
    /**
     * Comma-separated addresses returned by the uploads, rebuilt from empty on each submit.
     */
    private String ImgUrl = "";//图片地址
    /**
     * Count of successful uploads in the current round, compared with the number of real pictures
     * to detect the last one.
     */
    private int picNumber = 0;//图片数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_add_payment);
        // Binding must come before initViews, which uses mRecyclerView and the other bound views.
        ButterKnife.bind(this);
        mTvTitle.setText("发布支付");
        mTvRightTitle.setText("我发布的");
        initViews();
    }

    /**
     * Registers a Glide-backed image loader for the picture-selection library, seeds the list with
     * the add tile and wires the three-column grid's tap and delete callbacks.
     */
    private void initViews() {
        //初始化图片加载器
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        openPic = new SelectPictureUtil(mContext);
        imageUrl = new ArrayList<>();
        // Seeding with ADD gives a fresh form a list of size 1, which the submit check treats as
        // no pictures.
        imageUrl.add(ADD);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setNestedScrollingEnabled(false);//滑动不粘滞
        flashAdapter = new CreateFlashAdapter(mContext);
        mRecyclerView.getItemAnimator().setChangeDuration(300);//动画效果
        mRecyclerView.getItemAnimator().setMoveDuration(300);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));//添加分割线
        mRecyclerView.setAdapter(flashAdapter);
        flashAdapter.update(imageUrl);
        flashAdapter.setItemClickListener(new CreateFlashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the add tile reacts to a tap; taps on existing pictures do nothing here.
                if (flashAdapter.getImages().get(position).equals(ADD)) {
                    // Storage and camera permissions are requested before either picture source is
                    // offered; a denial only shows a toast.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    DialogUtil util = DialogUtil.instance();
                                    // This local dialog hides the loading-dialog field; it is the
                                    // source-choice dialog.
                                    Dialog dialog = util.createChoiceDialog(mContext);
                                    util.setChoiceResult(new DialogUtil.ChoiceResult() {
                                        @Override
                                        public void result(Dialog dialog, int type) {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            // Type 1 opens the camera at 600x600; any other type
                                            // opens the gallery at 400x400.
                                            if (type == 1) {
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
                                    ToastUtil.getInstance(mContext).showToast("请先授予相应权限");
                                }
                            });
                }
            }

            //删除
            @Override
            public void delete(String image) {
                // Removes the first matching path, then restores the add tile if the list is below
                // three and has none, e.g. [a,b,c] minus b gives [a,c,ADD].
                imageUrl.remove(image);
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
            }
        });
    }

    /**
     * 判断是否有添加号
     */
    private boolean isHaveAdd() {
        // Linear scan using equals against the sentinel.
        for (String url : imageUrl) {
            if (url.equals(ADD)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.fl_back, R.id.tv_right_title, R.id.tvDemand, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // Single handler for the four bound clicks; in the submit case each failed check shows a
        // toast and breaks out before any compression or upload starts.
        switch (view.getId()) {
            //返回
            case R.id.fl_back:
                finish();
                break;
            //我发布的
            case R.id.tv_right_title:
                startActivity(new Intent(mContext, ReleasedPaymentActivity.class));
                break;
            //主体需求
            case R.id.tvDemand:
                DialogUtil util = DialogUtil.instance();
                Dialog dialog = util.createDemandDialog(mContext);
                util.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int type) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The dialog's type is stored as text, e.g. 0 becomes "0"; type 0 shows
                        // the no-subject label, any other type the subject-needed label.
                        mainRequest = type + "";
                        mTvDemand.setText(type == 0 ? "无需提供主体" : "需要提供主体");
                    }
                });
                dialog.show();
                break;
            //支付发布
            case R.id.tvSubmit:
                // All inputs are read before validation, so the later steps use the text as it is
                // at the time of the press.
                title = mEtTitle.getText().toString();
                // Builds the channel string in a fixed order, e.g. bank and WeChat checked gives
                // "银行|微信|", which the trim below turns into "银行|微信".
                if (mCbBank.isChecked() || mCbAliPay.isChecked() || mCbWeChat.isChecked() || mCbDigitalCurrency.isChecked() || mCbOther.isChecked()) {
                    payType = "";
                    if (mCbBank.isChecked()) {
                        payType += "银行|";
                    }
                    if (mCbAliPay.isChecked()) {
                        payType += "支付宝|";
                    }
                    if (mCbWeChat.isChecked()) {
                        payType += "微信|";
                    }
                    if (mCbDigitalCurrency.isChecked()) {
                        payType += "数字货币|";
                    }
                    if (mCbOther.isChecked()) {
                        payType += "其他|";
                    }
                    if (payType.length() > 0) {
                        payType = payType.substring(0, payType.length() - 1);
                    }
                } else {
                    // Reset so a value from an earlier press cannot pass validation when every box
                    // is unchecked.
                    payType = "";
                }
                feeRate = mEtRate.getText().toString();
                openCycle = mEtCycle.getText().toString();
                goodsDesc = mEtInstructions.getText().toString();
                phone = mEtPhone.getText().toString();
                wechat = mEtWechat.getText().toString();
                qq = mEtQQ.getText().toString();
                email = mEtEmail.getText().toString();
                // Checks stop at the first failure; wechat, qq and email are not checked, so they
                // may be empty.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入标题");
                    break;
                }
                // A size of 1 or less means no real picture, e.g. a fresh form holds only [ADD].
                if (imageUrl.size() <= 1) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择图片");
                    break;
                }
                if (TextUtils.isEmpty(payType)) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择通道类型");
                    break;
                }
                if (TextUtils.isEmpty(feeRate)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入手续费率");
                    break;
                }
                if (TextUtils.isEmpty(openCycle)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入开通周期");
                    break;
                }
                if (TextUtils.isEmpty(mainRequest)) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择主体需求");
                    break;
                }
                if (TextUtils.isEmpty(goodsDesc)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入商品说明");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入手机号");
                    break;
                }
                //发布
                submitRound++;
                // clear cancels in-flight uploads from earlier presses but, unlike dispose, leaves
                // the container usable for this round.
                compositeDisposable.clear();
                // Counters are reset before any compression starts, so the completion check in
                // uploadPic counts only this round.
                picNumber = 0;
                ImgUrl = "";
                // Every entry is passed on, and luban skips the sentinel itself.
                for (int i = 0; i < imageUrl.size(); i++) {
                    luban(imageUrl.get(i));
                }
                break;
        }
    }

    /**
     * Compresses one picture with Luban and hands the resulting file to uploadPic, unless a newer
     * submit has started since.
     */
    private void luban(String path) {
        if (path.equals(ADD)) {
            return;
        }
        // Captured round: after two presses this callback holds 1 while submitRound is 2, so its
        // late onSuccess is ignored.
        final int round = submitRound;
        Luban.with(mContext).load(path).ignoreBy(100).putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        // Empty paths and GIF files are excluded from compression by this
                        // predicate.
                        return !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                if (round == submitRound) {
                    uploadPic(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only shows a toast; that picture is never counted, so this
                // round does not reach addPay.
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }
        }).launch();
    }

    /**
     * 图片上传
     *
     * @param file 图片
     */
    private void uploadPic(File file) {
        // Sent as one multipart part named "recruit_images" with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("recruit_images", file.getName(), requestBody);
        WebFactory.getInstance().uploads(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so the next submit's clear or onDestroy can cancel this
                        // upload.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadPicModel model) {
                        // Only code 1 counts as uploaded. Any other code shows a toast, and the
                        // form is not submitted.
                        if (model != null && model.getCode() == 1) {
                            picNumber++;
                            ImgUrl += model.getData() + ",";
                            //全部图片上传完成后提交
                            if (picNumber == imageUrl.size() - (isHaveAdd() ? 1 : 0)) {
                                if (ImgUrl.length() > 0) {
                                    ImgUrl = ImgUrl.substring(0, ImgUrl.length() - 1);
                                }
                                addPay();
                            }
                        } else {
                            ToastUtil.getInstance(mContext).showToast("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // A network failure shows a toast; the picture is not counted, so addPay
                        // is not reached this round.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(throwable));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 提交数据
     */
    private void addPay() {
        // Only one loading dialog is created even if addPay runs again before closeDialog clears
        // the field.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "正在提交...", true, true, true, true).show();
        }
        // The uid is joined with "" to pass it as a string parameter.
        WebFactory.getInstance1().addPay(AccountManager.instance().getAccountUid() + "", title, payType, feeRate,
                openCycle, mainRequest, goodsDesc, phone, wechat, qq, email, ImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest addPay subscription is kept for onDestroy.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Model model) {
                        // The server message is shown whenever a model arrives; only status 200
                        // closes the screen, and any other status leaves the form open for another
                        // try.
                        closeDialog();
                        if (model != null) {
                            ToastUtil.getInstance(mContext).showToast(model.getMessage());
                            if (model.getStatus() == 200) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(throwable));
                    }

                    @Override
                    public void onComplete() {
                        // closeDialog checks and nulls the field, so calling it after onNext or
                        // onError has no further effect.
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the result carries no Intent.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            //拍照
            case SelectPictureUtil.CODE_CAMERA_REQUEST:
                String path = data.getStringExtra("result");
                if (!TextUtils.isEmpty(path)) {
                    // Example: [a,ADD] becomes [a], then [a,p], and since 2 is below 3 the tile is
                    // re-added to give [a,p,ADD]; from [a,b,ADD] the result is [a,b,p] with no
                    // tile.
                    imageUrl.remove(ADD);
                    if (imageUrl.size() < 3) {
                        imageUrl.add(path);
                        if (imageUrl.size() < 3) {
                            imageUrl.add(ADD);
                        }
                    }
                    flashAdapter.update(imageUrl);
                }
                break;
            //相册选择
            case SelectPictureUtil.CODE_GALLERY_REQUEST:
                List<String> list = data.getStringArrayListExtra("result");
                Log.d(TAG, "选择图片路径：" + list);
                // Counts the current list, add tile included, plus the new picks; 4 means three
                // pictures once the tile is removed, e.g. [a,ADD] plus 2 picks gives [a,x,y], and
                // [ADD] plus 1 gives [x,ADD].
                int size = imageUrl.size() + list.size();
                if (size <= 4) {
                    imageUrl.remove(ADD);
                    imageUrl.addAll(list);
                    if (size != 4) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                } else {
                    // A selection that would go over the limit is rejected as a whole, and the
                    // list stays unchanged.
                    ToastUtil.getInstance(mContext).showToast("最多3张图片哦~");
                }
                break;
        }
    }

    /**
     * 关闭加载框
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        compositeDisposable.dispose();
        super.onDestroy();
    }

}
