/*
 * Shows the signed-in user's profile as a list of rows and lets each row be edited. At start it
 * shows the list cached under "user_info_detail", then fetches a fresh list from the server and
 * writes it back to that cache. A row tap is routed by the row's title in jump to a dialog, an
 * image picker or an editor screen started for a result. onActivityResult writes the returned
 * value into the matching row of the adapter's own list, and most edits are also sent to the
 * server through upload as an "&"-joined string. The avatar path runs through permission request,
 * choice dialog, camera or gallery, Luban compression and a base64 PNG upload.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.TradeModel;
import com.welnoto.shzx.model.UserBeanModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.UserDetailAdapter;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的资料
 */

public class MyUserDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    private String TAG = MyUserDetailActivity.class.getSimpleName();

    /**
     * The list of profile rows; its adapter's data list is the single copy that edits change in
     * place.
     */
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;//列表展示

    private UserDetailAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Holds the list last parsed from cache or received from the server; the same list object is
     * handed to the adapter.
     */
    private List<UserBeanModel.UserBean> userBeanList;

    private List<TradeModel.TradeData> labeles;
    private TradeModel.TradeData info;
    /**
     * Tag names are joined with "|" here and tag ids with "," in idBuilder; jump empties both
     * before opening the tag picker, so each picker result builds one fresh pair of strings.
     */
    private StringBuilder labelBuilder;//标签拼接字符
    private StringBuilder idBuilder;//标签id拼接字符

    private String selectImg = "";
    /**
     * Path of the compressed avatar file, shown in the first row and read back for base64
     * encoding.
     */
    private String lubanUrl = "";
    /**
     * Created in initView; the camera and gallery it opens report back through onActivityResult
     * with SelectPictureUtil request codes.
     */
    private SelectPictureUtil openPic = null;
    private int REQUEST_CODE=888;
    /**
     * Collects the profile request's subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail);
        // Binding has to follow setContentView and come before initView, which uses the bound
        // views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the profile request from calling back into the adapter or toast
        // after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }

    private void initView() {
        openPic = new SelectPictureUtil(this);

        // Registers a Glide-based loader with the image selector library that the gallery picker
        // uses to draw thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        title.setText("我的资料");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserDetailAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // With pull-to-refresh and load-more both off, the list only changes through
        // adapter.update and in-place row edits.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        adapter.setItemClickListener(new UserDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is taken from the adapter's current list by position, so it reflects any
                // edits already made.
                UserBeanModel.UserBean bean = adapter.getmDatas().get(position);
                jump(bean);
            }
        });

        // The cached list is shown first; if the cache entry is empty nothing is parsed and the
        // list stays empty until the request below returns.
        String json = FinanceCacheManager.instance().get("user_info_detail");
        Log.d(TAG,"我的资料："+json);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(json)){
            userBeanList = gson.fromJson(json, new TypeToken<List<UserBeanModel.UserBean>>() {}.getType());
            adapter.update(userBeanList);
        }
        request();

        // These builders are only used after a user tap, which always comes after initView
        // finishes.
        labelBuilder = new StringBuilder();
        idBuilder = new StringBuilder();
    }

    private void request() {
        // Fetches the profile for the current account uid; work runs on the io scheduler and
        // results are delivered on the main thread so the adapter can be updated directly.
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance()
                .user_message(uid,"json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBeanModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(UserBeanModel userBeanModel) {
                        // Code 1 means success: the new list replaces the old one, is cached under
                        // the same key initView reads, and is shown; any other code shows the
                        // server's message.
                        if (userBeanModel != null && userBeanModel.getCode() == 1) {
                            userBeanList = userBeanModel.getData();
                            Gson gson = new Gson();
                            FinanceCacheManager.instance().update("user_info_detail", gson.toJson(userBeanList));
                            Log.d(TAG,"我的资料2："+gson.toJson(userBeanList));
                            adapter.update(userBeanList);
                        } else {
                            ToastUtil.getInstance(mContext).showToast(userBeanModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and parsing errors become a toast text through ExceptionUtil.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    private void jump(final UserBeanModel.UserBean bean) {
        Log.d(TAG,"count : "+REQUEST_CODE);
        // Titles must match the ones sent by the server; unknown titles and "attestation_type" do
        // nothing. Codes 501 to 507 are request codes that onActivityResult routes to updateList.
        switch (bean.getTitle()) {
            case "image"://头像，将头像转base64上传
                // Both storage and camera permissions are needed before the choice dialog appears;
                // a denial only shows a toast.
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil util = DialogUtil.instance();
                        final Dialog choiceDialog = util.createChoiceDialog(mContext);//图片选择弹窗
                        util.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(final Dialog dialog, int which) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Choice 1 opens the camera with a 600 by 600 size; any other
                                // choice opens the gallery with 400 by 400 and at most one image.
                                if (which == 1) {// 选择拍照
                                    openPic.takeCamera(600,600);
                                } else {//选择相册
                                    openPic.takeSelectImage(400,400,1);
                                }
                            }
                        });
                        choiceDialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(mContext).showToast("请先授予相应权限");
                    }
                });
                break;
            case "nickname"://昵称
                jumpSubmit(bean,501);
                break;
            case "Qr_code"://二维码
                Intent intentQR = new Intent(mContext,MyUserQrActivity.class);
                intentQR.putExtra("value",bean.getValue());//二维码内容
                // The first two rows of the list are read as the avatar and the nickname, so this
                // depends on the server putting those rows first.
                intentQR.putExtra("headImage",adapter.getmDatas().get(0).getValue());
                intentQR.putExtra("headNickName",adapter.getmDatas().get(1).getValue());//昵称
                startActivity(intentQR);
                break;

            case "attestation_audit"://认证审核
                startActivity(new Intent(mContext, UserAuthActivity.class));
                break;

            case "attestation_type"://认证类型

                break;
            case "attestation_name":
                jumpSubmit(bean,506);
                break;
            case "company_url":
                jumpSubmit(bean,507);
                break;

            case "industry_name"://行业
                // Industry picker runs in mode 4 and returns under request code 12.
                Intent businessIntent = new Intent(mContext,RegisterLabelActivity.class);
                businessIntent.putExtra("trade_and_label_type",4);
                startActivityForResult(businessIntent, 12);
                break;

            case "attestation_tag"://标签
                Intent tagIntent = new Intent(mContext,RegisterLabelActivity.class);
                // Accounts with attestation type 2 get picker mode 2, every other type gets mode
                // 3; both return under request code 13.
                if (AccountManager.instance().getAccount().getAttestation_type() == 2) {
                    tagIntent.putExtra("trade_and_label_type", 2);
                } else {
                    tagIntent.putExtra("trade_and_label_type", 3);
                }
                // Emptying the builders here keeps tags from an earlier pick from being prepended
                // to the next result.
                labelBuilder.delete(0,labelBuilder.toString().length());
                idBuilder.delete(0,idBuilder.toString().length());
                startActivityForResult(tagIntent, 13);
                break;

            case "attestation_company"://公司
                jumpSubmit(bean,503);
                break;

            case "attestation_job"://工作
                jumpSubmit(bean,502);
                break;
            case "sex"://性别
                DialogUtil util = DialogUtil.instance();
                final Dialog sexDialog = util.createSexDialog(mContext);//性别选择弹窗
                util.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog d, int which) {
                        String s = "";
                        // Choice 3 sends "sex&1" and shows 男; any other choice sends "sex&2" and
                        // shows 女. The row is changed locally before the server answers, so a
                        // failed upload leaves the new value on screen.
                        if (which == 3){//选中男
                            s = bean.getTitle()+"&1";

                            UserBeanModel.UserBean selectBean = findUserBean("sex");
                            selectBean.setValue("男");
                        }else{//选中女
                            s = bean.getTitle()+"&2";

                            UserBeanModel.UserBean selectBean = findUserBean("sex");
                            selectBean.setValue("女");
                        }
                        upload(s);
                        adapter.notifyDataSetChanged();
                        if (sexDialog != null && sexDialog.isShowing()){
                            sexDialog.dismiss();
                        }
                    }
                });
                sexDialog.show();
                break;

            case "sign"://简介
                Intent introduceIntent = new Intent(mContext,IntroduceActivity.class);
                introduceIntent.putExtra("ext_my_user_detail_update",bean);
                // The intro editor returns under 504, which onActivityResult handles like the
                // other editor codes.
                startActivityForResult(introduceIntent, 504);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen usually returns no data, so it stops here; resultCode is not checked,
        // so any non-null data is processed.
        if (data == null) {
            return;
        }
        String json = "";
        List<String> pathList;
        switch (requestCode) {
            /* 从资料修改页返回 */
            case 501://昵称
            case 502://工作
            case 503://公司
            case 504://介绍
            case 506://姓名
            case 507://公司网址
                // The editor returns the edited bean in the same extra it was given; updateList
                // only copies its value into the list, with no upload call here.
                updateList(data);
                break;

            /* 从行业选择返回 */
            case 12://行业
                info = (TradeModel.TradeData) data.getSerializableExtra("tradeInfo");
                if (info != null){
                    // Builds "industry_name&name&id"; for example a trade named Finance with id 7
                    // gives "industry_name&Finance&7".
                    String s = "industry_name"+"&"+info.getName()+"&"+info.getId();
                    Log.d(TAG, "行业参数---" + s);
                    upload(s);
                    UserBeanModel.UserBean selectBean = findUserBean("industry_name");
                    selectBean.setValue(info.getName());
                    adapter.notifyDataSetChanged();
                }
                break;
            case 13://标签
                // The picker returns the chosen tags as a JSON list.
                json = data.getStringExtra("labelInfo");
                Log.d(TAG, "标签："+json);

                if (TextUtils.isEmpty(json))return;
                Gson gson = new Gson();
                labeles = gson.fromJson(json, new TypeToken<List<TradeModel.TradeData>>(){}.getType());
                int size = labeles.size();
                // One to three tags are joined in order; for tags A with id 1 and B with id 4 the
                // sent string is "attestation_tag&A|B&1,4". Any other count appends nothing to the
                // builders.
                if (size == 1){
                    labelBuilder.append(labeles.get(0).getName());
                    idBuilder.append(labeles.get(0).getId());
                } else if (size == 2){
                    labelBuilder.append(labeles.get(0).getName())
                            .append("|")
                            .append(labeles.get(1).getName());
                    idBuilder.append(labeles.get(0).getId())
                            .append(",")
                            .append(labeles.get(1).getId());
                } else if (size == 3){
                    labelBuilder.append(labeles.get(0).getName())
                            .append("|")
                            .append(labeles.get(1).getName())
                            .append("|")
                            .append(labeles.get(2).getName());
                    idBuilder.append(labeles.get(0).getId())
                            .append(",")
                            .append(labeles.get(1).getId())
                            .append(",")
                            .append(labeles.get(2).getId());
                }
                String lableS = "attestation_tag"+"&"+labelBuilder.toString()+"&"+idBuilder.toString();
                Log.d(TAG, "标签参数---" + lableS);
                upload(lableS);

                UserBeanModel.UserBean selectBean = findUserBean("attestation_tag");
                // The row shows the "|"-joined names, the same text that was sent.
                selectBean.setValue(labelBuilder.toString());//显示用户选择后的标签字符
                adapter.notifyDataSetChanged();
                break;

            //图片选择
            case SelectPictureUtil.CODE_CAMERA_REQUEST://拍照完成后裁剪
                // The camera returns a single path string, while the gallery returns a list of
                // which only the first path is used.
                selectImg = data.getStringExtra("result");
                luban(selectImg);
                break;
            case SelectPictureUtil.CODE_GALLERY_REQUEST://相册选择
                pathList = data.getStringArrayListExtra("result");
                if (pathList != null){
                    selectImg = pathList.get(0);
                    luban(selectImg);
                }
                break;

        }

    }

    private UserBeanModel.UserBean findUserBean(String title) {
        // Scans every row and keeps the last one whose title matches; returns null when no row
        // matches.
        UserBeanModel.UserBean selectBean = null;
        List<UserBeanModel.UserBean> mDatas = adapter.getmDatas();

        for (UserBeanModel.UserBean b: mDatas) {
            if (b.getTitle().equals(title)){
                selectBean = b;
            }
        }
        return selectBean;
    }

    private void luban(String selectImg) {
        // Luban skips compressing files under 100 KB, and the filter also keeps empty paths and
        // .gif files out of compression.
        Luban.with(mContext)
                .load(selectImg)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .putGear(3)//图片压缩策略
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                  // 设置压缩过滤器，如果图像不需要压缩，则返回false。
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onSuccess(File file) {
                        lubanUrl = file.getPath();
                        // The first row is treated as the avatar row; it shows the local
                        // compressed file at once, then the image is sent as a data URI prefixed
                        // "image&data:image/png;base64,".
                        UserBeanModel.UserBean bean = adapter.getmDatas().get(0);
                        bean.setValue(lubanUrl);
                        adapter.notifyDataSetChanged();
                        upload("image"
                                +"&"+"data:image/png;base64,"+getBase64Image(lubanUrl));

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                }).launch();
    }

    private String getBase64Image(String lubanUrl) {
        String imageString = "";
        // Decodes the compressed file and re-encodes it as PNG, so the bytes sent always match the
        // PNG prefix used by the caller.
        Bitmap bit = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: " + bit.getWidth() + " height: " + bit.getHeight());
        ByteArrayOutputStream baos  = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, baos); //参数如果为100那么就不压缩
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the base64 text on one line, so no line breaks end up inside the upload
        // parameter.
        byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
        imageString = new String(encode).trim();
        return imageString;
    }

    /**
     * 跳转到资料修改页
     */
    private void jumpSubmit(UserBeanModel.UserBean bean,int code) {
        // The request code is also sent as the "typeCode" string so the editor knows which field
        // it edits, and the same code brings the result back to onActivityResult.
        Intent intent = new Intent(mContext, MyUserSubmitActivity.class);
        intent.putExtra("ext_my_user_detail_update",bean);
        intent.putExtra("typeCode",String.valueOf(code));
        startActivityForResult(intent, code);
    }

    private void updateList(Intent data) {
        UserBeanModel.UserBean model = (UserBeanModel.UserBean) data.getSerializableExtra("ext_my_user_detail_update");
        // The returned bean's title chooses which row in the adapter's list is updated.
        UserBeanModel.UserBean selectBean = findUserBean(model.getTitle());
        selectBean.setValue(model.getValue());
        adapter.notifyDataSetChanged();
    }

    private void upload(String param){
        // Sends one "title&value" style change to the server; the outcome only shows a toast, and
        // the list on screen is neither reloaded nor reverted.
        WebManager.amend_one(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1){
                            ToastUtil.getInstance(mContext).showToast("修改成功");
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
}
