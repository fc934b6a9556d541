/*
 * Activity for publishing a recruitment post, as either an individual job or a team job, with up
 * to three pictures. Pictures are picked from the gallery or camera into imageUrl, a list that
 * ends with an ADD placeholder while fewer than three are chosen. On submit, the form is
 * validated, and each picture is compressed with Luban and uploaded on its own. The returned
 * addresses are joined into ImgUrl, and once every upload has succeeded, addRecruit sends the
 * post. A dealer must first be picked through SelectDealerActivity, whose result fills traderId.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * @对象描述：发布招聘
 */
public class AddRecruitActivity extends BaseActivity {
    private final String TAG = AddRecruitActivity.class.getSimpleName();
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    /**
     * Picture paths shown by the grid, plus the ADD sentinel as the tile that opens the picker; it
     * holds at most three real paths, and the placeholder is dropped when three are present.
     */
    private List<String> imageUrl = null;
    /**
     * Sentinel entry for the add tile; the item click handler compares against the literal "add",
     * so the two must stay equal.
     */
    private final String ADD = "add";
    private CreateFlashAdapter flashAdapter;
    private SelectPictureUtil openPic = null;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvDealer)
    TextView mTvDealer;
    private Disposable disposable;
    /**
     * Holds every in-flight upload so that a new submit or onDestroy can cancel them together.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();//图片上传请求
    /**
     * Incremented on each submit; compressions capture the value at launch and drop their result
     * if a newer submit has started.
     */
    private int submitRound = 0;//提交轮次
    private Dialog dialog;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llPost)
    LinearLayout mLlPost;
    @BindView(R.id.llTeam)
    LinearLayout mLlTeam;
    @BindView(R.id.rlWrite)
    RelativeLayout mRlWrite;
    @BindView(R.id.llMenu)
    LinearLayout mLlMenu;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.etPost)
    EditText mEtPost;
    @BindView(R.id.etTeamNumber)
    EditText mEtTeamNumber;
    @BindView(R.id.etPayment)
    EditText mEtPayment;
    @BindView(R.id.etRequire)
    EditText mEtRequire;
    @BindView(R.id.etArea)
    EditText mEtArea;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etJobDescriptions)
    EditText mEtJobDescriptions;
    @BindView(R.id.etWelfare)
    EditText mEtWelfare;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etWechat)
    EditText mEtWechat;
    @BindView(R.id.etQQ)
    EditText mEtQQ;


    private boolean isPerson = true;
    private String title = "";
    private String job = "";
    /**
     * Team size sent with the post; forced back to "0" when submitting as an individual.
     */
    private String groupNum = "0";
    private String payment = "";
    private String requeirment = "";
    private String address = "";
    private String addressDetail = "";
    private String jobDesc = "";
    private String welfare = "";
    /**
     * Empty until a dealer is returned from SelectDealerActivity under request code 1001; submit
     * refuses to proceed while it is empty.
     */
    private String traderId = "";
    private String phone = "";
    private String wechat = "";
    private String qq = "";
    private String email = "";
    /**
     * Comma-separated addresses of uploaded pictures, built up across upload callbacks and reset
     * at each submit.
     */
    private String ImgUrl = "";

    /**
     * 当前上传了多少张图片
     */
    private int picNumber = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar_add_recruit);
        ButterKnife.bind(this);
        mTvTitle.setText("发布招聘");
        mTvRightTitle.setText("我发布的");
        initViews();
    }

    /**
     * Registers a Glide-based loader with the image selector library, then sets up a three-column
     * grid seeded with only the ADD tile.
     */
    private void initViews() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        openPic = new SelectPictureUtil(mContext);
        //初始化适配器
        imageUrl = new ArrayList<>();
        imageUrl.add(ADD);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        flashAdapter = new CreateFlashAdapter(mContext);
        mRecyclerView.getItemAnimator().setChangeDuration(300);
        mRecyclerView.getItemAnimator().setMoveDuration(300);
        // Three columns with 30 spacing and edges included.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        mRecyclerView.setAdapter(flashAdapter);
        flashAdapter.update(imageUrl);
        flashAdapter.setItemClickListener(new CreateFlashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the placeholder tile reacts to a click; tapping a real picture does nothing
                // here.
                if (flashAdapter.getImages().get(position).equals("add")) {
                    // Storage and camera permissions are requested together, and the source
                    // chooser appears only if both are granted.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            DialogUtil dialogUtil = DialogUtil.instance();
                            Dialog dialog = dialogUtil.createChoiceDialog(mContext);
                            dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                                @Override
                                public void result(Dialog dialog, int result) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // Choice 1 opens the camera; any other choice opens the
                                    // gallery picker, and both deliver their result to
                                    // onActivityResult.
                                    if (result == 1) {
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

            @Override
            public void delete(String str) {
                imageUrl.remove(str);
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
            }
        });
    }

    /**
     * Linear scan for the sentinel, used to decide whether to re-add it and how many list entries
     * are real pictures.
     */
    private boolean isHaveAdd() {
        for (String s : imageUrl) {
            if (s.equals(ADD)) return true;
        }
        return false;
    }

    @OnClick({R.id.fl_back, R.id.tvPerson, R.id.tvTeam, R.id.tvSubmit, R.id.tvDealer, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tvPerson:
                isPerson = true;
                setVisibility();
                break;
            case R.id.tvTeam:
                isPerson = false;
                setVisibility();
                break;
            // Reads every field before validating. Only the first failing check shows a toast, in
            // the order of the checks below; WeChat, QQ and email may be left empty.
            case R.id.tvSubmit:
                title = mEtTitle.getText().toString();
                job = mEtPost.getText().toString();
                groupNum = mEtTeamNumber.getText().toString();
                payment = mEtPayment.getText().toString();
                requeirment = mEtRequire.getText().toString();
                address = mEtArea.getText().toString();
                addressDetail = mEtAddress.getText().toString();
                jobDesc = mEtJobDescriptions.getText().toString();
                welfare = mEtWelfare.getText().toString();
                phone = mEtPhone.getText().toString();
                wechat = mEtWechat.getText().toString();
                qq = mEtQQ.getText().toString();
                email = mEtEmail.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入标题");
                    return;
                }
                // A size of 1 means only the placeholder remains, so no picture has been chosen.
                if (imageUrl.size() <= 1) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择图片");
                    return;
                }
                // Individual posts require a position and send team size "0"; team posts clear the
                // position and require a team size.
                if (isPerson) {
                    if (TextUtils.isEmpty(job)) {
                        ToastUtil.getInstance(mContext).showTextToast("请输入职位");
                        return;
                    }
                    groupNum = "0";
                } else {
                    job = "";
                    if (TextUtils.isEmpty(groupNum)) {
                        ToastUtil.getInstance(mContext).showTextToast("请输入团队人数");
                        return;
                    }
                }
                if (TextUtils.isEmpty(payment)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入薪酬");
                    return;
                }
                if (TextUtils.isEmpty(requeirment)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入相关要求");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入工作地区");
                    return;
                }
                if (TextUtils.isEmpty(addressDetail)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入详细工作地址");
                    return;
                }
                if (TextUtils.isEmpty(jobDesc)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入职位描述");
                    return;
                }
                if (TextUtils.isEmpty(welfare)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入公司福利");
                    return;
                }
                if (TextUtils.isEmpty(traderId)) {
                    ToastUtil.getInstance(mContext).showTextToast("请选择交易商");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance(mContext).showTextToast("请输入手机号");
                    return;
                }
                // Starts a fresh round by cancelling uploads from any earlier submit and resetting
                // the counter and address string, so a repeated tap does not mix results from two
                // rounds.
                submitRound++;
                uploadDisposables.clear();
                picNumber = 0;
                ImgUrl = "";
                // Each compression runs asynchronously, so this loop only launches them; the
                // sentinel is skipped inside luban.
                for (int i = 0; i < imageUrl.size(); i++) {
                    luban(imageUrl.get(i));
                }
                break;
            case R.id.tv_right_title:
                startActivity(new Intent(mContext, ReleasedRecruitActivity.class));
                break;
            case R.id.tvDealer:
                Intent intent = new Intent(mContext, SelectDealerActivity.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * 鲁班压缩
     *
     * @param url
     */
    private void luban(String url) {
        // The placeholder is not a file, so it is never compressed or uploaded.
        if (url.equals(ADD)) {
            return;
        }
        final int round = submitRound;
        // Files under 100 KB are left uncompressed, and paths that are empty or end in .gif are
        // excluded from compression by the filter below.
        Luban.with(mContext).load(url)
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
                    public void onSuccess(final File file) {
                        // A result from an earlier submit is ignored, because that round's
                        // counters have already been reset.
                        if (round == submitRound) {
                            uploadPic(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadPic(File file) {
        // Sends the file as a multipart part named recruit_images; each picture travels in its own
        // request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("recruit_images", file.getName(), requestBody);
        WebFactory.getInstance().uploads(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadPicModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets the next submit's clear(), or onDestroy,
                // cancel this upload.
                uploadDisposables.add(d);
            }

            @Override
            public void onNext(UploadPicModel uploadPicModel) {
                // A code of 1 counts as success, and the returned address is appended with a
                // trailing comma. Because uploads run in parallel, addresses are joined in the
                // order the responses arrive, not the order on screen.
                if (uploadPicModel != null && uploadPicModel.getCode() == 1) {
                    picNumber++;
                    ImgUrl += uploadPicModel.getData() + ",";
                    // The ADD placeholder, when present, is not counted: with two pictures and the
                    // placeholder the list size is 3, so addRecruit runs after the second
                    // successful upload. A failed compression or upload leaves picNumber short,
                    // and addRecruit is then not called for this submit.
                    if (picNumber == (imageUrl.size() - (isHaveAdd() ? 1 : 0))) {
                        if (ImgUrl.length() > 0) {
                            // Drops the final comma, so "u1,u2,u3," becomes "u1,u2,u3" before it
                            // is sent.
                            ImgUrl = ImgUrl.substring(0, ImgUrl.length() - 1);
                        }
                        addRecruit();
                    }
                } else {
                    // A rejected upload is not counted, so picNumber never reaches the target and
                    // the post is not sent for this round.
                    ToastUtil.getInstance(mContext).showToast("图片上传失败");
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

    /**
     * Sends every form value plus the joined picture addresses; the post type is 1 for an
     * individual and 2 for a team, and the account uid is turned into a string by concatenation.
     */
    private void addRecruit() {
        // A loading dialog is created only when none is held; closeDialog clears the field, so
        // each later submit gets a fresh one.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(mContext, "正在提交...", true, true, true, true).show();
        }

        WebFactory.getInstance1().addRecruit(AccountManager.instance().getAccountUid() + "", isPerson ? 1 : 2, title, job, groupNum
                , payment, requeirment, address, addressDetail, jobDesc, welfare, traderId, phone, wechat, qq, email, ImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest submit request is kept, and it is the one cancelled in
                        // onDestroy.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Model model) {
                        closeDialog();
                        // The server message is always shown, but the screen closes only on status
                        // 200; any other status leaves the form filled so the user can retry.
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
     * Used by both mode buttons: hides the mode menu, shows the form, and shows only the position
     * row or the team-size row for the chosen mode.
     */
    private void setVisibility() {
        mLlMenu.setVisibility(View.GONE);
        mRlWrite.setVisibility(View.VISIBLE);
        mLlPost.setVisibility(isPerson ? View.VISIBLE : View.GONE);
        mLlTeam.setVisibility(!isPerson ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when a picker is cancelled, leaves the list unchanged.
        if (data == null) return;
        switch (requestCode) {
            case SelectPictureUtil.CODE_GALLERY_REQUEST:
                List<String> pathList = data.getStringArrayListExtra("result");
                Log.d(TAG, "选择图片路径：" + pathList);
                // total counts the placeholder too, so an allowance of 4 means three real
                // pictures. For example, [ADD] plus 3 selected gives 4, and the result is
                // [p1,p2,p3] with no placeholder; [a,ADD] plus 1 gives 3, and the result is
                // [a,p1,ADD].
                int total = imageUrl.size() + pathList.size();
                if (total <= 4) {
                    imageUrl.remove(ADD);
                    imageUrl.addAll(pathList);
                    if (total != 4) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                } else {
                    ToastUtil.getInstance(mContext).showToast("最多3张图片哦~");
                }
                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST:
                String path = data.getStringExtra("result");
                if (!TextUtils.isEmpty(path)) {
                    imageUrl.remove(ADD);
                    // With the placeholder removed, the list holds at most three paths, so this
                    // size check does not block adding. For [a,b,ADD] the result is [a,b,c], and
                    // the placeholder returns only while fewer than three entries are present.
                    if (imageUrl.size() != 4) {
                        imageUrl.add(path);
                        if (imageUrl.size() < 3) imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                }
                break;
            case 1001:
                // The dealer id is what submit sends; the name is only displayed.
                traderId = data.getStringExtra("id");
                mTvDealer.setText(data.getStringExtra("name"));
                break;
        }
    }

    /**
     * Clearing the field after dismissal lets addRecruit build a new dialog on the next attempt.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        // disposable holds the submit request; uploadDisposables the uploads.
        if (disposable != null) {
            disposable.dispose();
        }
        // A disposed CompositeDisposable also disposes any subscription added later, so an upload
        // that subscribes after this point is cancelled at once.
        uploadDisposables.dispose();
        super.onDestroy();
    }
}
