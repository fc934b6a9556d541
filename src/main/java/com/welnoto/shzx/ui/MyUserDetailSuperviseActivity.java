/*
 * Adds or edits one regulatory record for the signed-in account and submits it to the server.
 * Launch extras choose the mode: "type" 1 shows the edit controls, and a Regulatory under "data"
 * prefills the form and supplies the record id used for saving and deleting. A licence picture
 * goes from the camera or gallery through onActivityResult into Luban compression, which stores
 * the output path in lubanUrl; enter() later turns that file into a PNG data URI. The fields
 * agency, lubanUrl and isSelect are written by picker results and compression callbacks and read
 * by submit and preview. Every network call runs on the io scheduler and reports back on the main
 * thread.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.utils.DateUtil;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.RoundImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyUserDetailSuperviseActivity extends BaseActivity {
    private String TAG = MyUserDetailSuperviseActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_delete_info)
    TextView tv_delete_info;
    @BindView(R.id.ll_show_supervise)
    LinearLayout ll_show_supervise;
    @BindView(R.id.ll_cancel_sure)
    LinearLayout ll_cancel_sure;
    @BindView(R.id.tv_supersive_upload)
    TextView tv_supersive_upload;
    @BindView(R.id.jin_shi_head)
    RoundImageView jin_shi_head;
    @BindView(R.id.et_type)
    TextView et_type;
    @BindView(R.id.et_industry)
    EditText et_industry;
    @BindView(R.id.et_supervise_number)
    EditText et_supervise_number;
    @BindView(R.id.et_supervise_time)
    TextView et_supervise_time;
    @BindView(R.id.et_supervise_time2)
    TextView et_supervise_time2;
    @BindView(R.id.et_supervise_brand)
    EditText et_supervise_brand;
    @BindView(R.id.et_supervise_brand_phone)
    EditText et_supervise_brand_phone;
    @BindView(R.id.et_supervise_brand_mail)
    EditText et_supervise_brand_mail;
    @BindView(R.id.et_supervise_brand_website)
    EditText et_supervise_brand_website;
    @BindView(R.id.et_supervise_brand_address)
    EditText et_supervise_brand_address;
    @BindView(R.id.tv_supervise_name)
    TextView tv_supervise_name;
    @BindView(R.id.change_institution)
    TextView change_institution;
    private Dialog dialog;
    /**
     * Only 1 selects the edit layout; any other value, including the default 0 when the extra is
     * absent, selects the add layout. Prefilling depends on regulatory, not on this value.
     */
    private int type;
    private UserDetailModel2.UserDetailModel userDetailModel;
    /**
     * Null means add mode for the delete, preview and submit logic; when set, its id identifies
     * the record on the server.
     */
    private UserDetailModel2.Regulatory regulatory;
    /**
     * Required by enter(). It is built from regulatory in updateView or replaced by the result of
     * request 101.
     */
    private UserDetailModel2.Agency agency;
    private SelectPictureUtil openPic = null; // 打开照相
    /**
     * Raw path of the last picked picture, before compression.
     */
    private String selectImg = "";
    /**
     * Path of the compressed picture. Empty or null means no new picture, so enter() sends an
     * empty image string.
     */
    private String lubanUrl = "";

    /**
     * Set on a successful pick and cleared by a compression error; in edit mode only the preview
     * consults it.
     */
    private boolean isSelect = false; //是否选了新的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_supervise);
        ButterKnife.bind(this);
        // getIntExtra falls back to 0 when "type" is missing.
        type = getIntent().getIntExtra("type", 0);
        // getSerializableExtra returns null for a missing key, so an intent without "data" runs in
        // add mode.
        userDetailModel = (UserDetailModel2.UserDetailModel) getIntent().getSerializableExtra("data2");
        regulatory = (UserDetailModel2.Regulatory) getIntent().getSerializableExtra("data");
        initView();
    }

    /**
     * init val
     */
    private void initView() {
        openPic = new SelectPictureUtil(this);
        // Sets the image selector library's global loader to Glide each time this screen is
        // created.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Edit mode shows the title-bar submit and the delete-record button and hides the
        // cancel/confirm row; add mode does the reverse. The preview row is visible when editing
        // so the stored licence can be viewed, and INVISIBLE (keeping its space) when adding until
        // a picture arrives.
        if (type == 1) {
            title.setText("编辑监管信息");
            tv_supersive_upload.setText("重新上传");
            ll_show_supervise.setVisibility(View.VISIBLE);
            tv_right_title.setVisibility(View.VISIBLE);
            ll_cancel_sure.setVisibility(View.GONE);
            tv_delete_info.setVisibility(View.VISIBLE);
        } else {
            title.setText("添加监管信息");
            tv_supersive_upload.setText("上传");
            ll_show_supervise.setVisibility(View.INVISIBLE);
            tv_right_title.setVisibility(View.GONE);
            ll_cancel_sure.setVisibility(View.VISIBLE);
            tv_delete_info.setVisibility(View.GONE);
        }
        updateView();
    }

    private void updateView() {
        jin_shi_head.setType(0);
        if (regulatory != null) {
            // Agency is an inner class, so an enclosing UserDetailModel2 instance is needed to
            // create it. Copying the record's agency name and id lets enter() pass its agency
            // check without a new pick.
            UserDetailModel2 userDetailModel2 = new UserDetailModel2();
            agency = userDetailModel2.new Agency();
            agency.setAgency_name(regulatory.getAgency_name());
            agency.setId(regulatory.getAgency());
            // Shows default_head if the logo fails to load.
            Glide.with(mContext).load(regulatory.getLogo_url()).error(R.drawable.default_head).into(jin_shi_head);
            et_type.setText(regulatory.getAgency_name());
            et_industry.setText(regulatory.getLicense_type());
            et_supervise_number.setText(regulatory.getSupervision_number());
            et_supervise_time.setText(regulatory.getStart_time());
            et_supervise_time2.setText(regulatory.getEnd_time());
            et_supervise_brand.setText(regulatory.getInstitution());
            et_supervise_brand_phone.setText(regulatory.getInstitution_phone());
            et_supervise_brand_mail.setText(regulatory.getInstitution_email());
            et_supervise_brand_website.setText(regulatory.getInstitution_url());
            et_supervise_brand_address.setText(regulatory.getInstitution_address());
            tv_supervise_name.setText(regulatory.getAgency_name());
        }
    }

    @OnClick({R.id.fl_back, R.id.tv_cancel})
    void close() {
        finish();
    }

    //点击监管机构
    @OnClick(R.id.change_institution)
    void clickInstitution() {
        // The chosen agency comes back through onActivityResult under request code 101.
        Intent intent = new Intent(mContext, MyUserDetailInstitutionActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data2", userDetailModel);
        startActivityForResult(intent, 101);
    }

    //点击查看监管执照
    @OnClick(R.id.tv_scan_image)
    void tv_scan_image() {
        Intent intent = new Intent(mContext, MyUserDetailImageActivity.class);
        // Add mode always previews lubanUrl under "data1". Edit mode shows the new compressed
        // picture if one was picked, otherwise the stored certificate under "data2"; for example,
        // editing without picking gives isSelect false, so the certificate is sent.
        if (regulatory == null) { //添加
            intent.putExtra("data1", lubanUrl);
        } else { //编辑
            if (isSelect) {
                intent.putExtra("data1", lubanUrl);
            } else {
                intent.putExtra("data2", regulatory.getCertificate());
            }
        }
        startActivity(intent);
    }

    // 点击有效期1
    @OnClick(R.id.et_supervise_time)
    void time() {
        // Only the first date field hides the soft keyboard before opening the picker.
        HiddenSoftInputUtil.hideSoftInput(mContext);
        showTimePicker(1);
    }

    // 点击有效期2
    @OnClick(R.id.et_supervise_time2)
    void time2() {
        showTimePicker(2);
    }

    //    选择图片
    @OnClick(R.id.tv_supersive_upload)
    void clickUpload() {
        // Storage and camera are requested together, and the choice dialog opens only if both are
        // granted.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil dialogUtil = DialogUtil.instance();
                        Dialog dialog = dialogUtil.createChoiceDialog(MyUserDetailSuperviseActivity.this);
                        dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int index) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Index 1 opens the camera; any other index opens gallery
                                // selection.
                                if (index == 1) {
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
                        ToastUtil.getInstance(MyUserDetailSuperviseActivity.this).showToast("请先授予相应权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a missing Intent stops handling, which also keeps the
        // extras reads below from running on null.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101: //选择机构
                // Replaces any agency copied from the record and refreshes the logo and the agency
                // label.
                agency = (UserDetailModel2.Agency) data.getSerializableExtra("data");
                Glide.with(MyUserDetailSuperviseActivity.this).load(agency.getLogo_url())
                        .error(R.drawable.default_head).into(jin_shi_head);
                et_type.setText(agency.getAgency_name());
                break;
            case SelectPictureUtil.CODE_CAMERA_REQUEST: // 拍照
                // The camera returns one path as a string, while the gallery returns a list whose
                // first entry is used.
                selectImg = data.getStringExtra("result");//回调获取图片路径
                luban(selectImg);
                // The row is shown before compression finishes; in add mode a compression error
                // hides it again.
                ll_show_supervise.setVisibility(View.VISIBLE);
                isSelect = true;
                break;
            case SelectPictureUtil.CODE_GALLERY_REQUEST: // 相册选择
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null) {
                    selectImg = pathList.get(0);
                    luban(pathList.get(0));
                    isSelect = true;
                    ll_show_supervise.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Files under 100 KB are left uncompressed (Luban's ignoreBy is in kilobytes), and empty paths
     * or names ending in .gif, checked case-insensitively, are filtered out of compression.
     */
    private void luban(String url) {
        Luban.with(this)
                .load(url)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Compression runs asynchronously. lubanUrl gets the path only here (onError clears
                // it), so a submit or preview before this fires still sees the previous value,
                // which is empty on the first pick.
                lubanUrl = file.getPath();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Resetting both values makes preview and submit fall back to the previous state.
                // In edit mode the row stays visible because the stored certificate can still be
                // shown.
                isSelect = false;
                lubanUrl = "";
                if (regulatory == null) {
                    ll_show_supervise.setVisibility(View.INVISIBLE);
                }
                ToastUtil.getInstance(MyUserDetailSuperviseActivity.this).showToast("图片压缩失败");
            }
        }).launch();
    }


    //点击提交或者确认
    @OnClick({R.id.tv_right_title, R.id.tv_sure})
    void enter() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String industry = et_industry.getText().toString().trim();
        String number = et_supervise_number.getText().toString().trim();
        String time = et_supervise_time.getText().toString().trim();
        String time2 = et_supervise_time2.getText().toString().trim();
        String brand = et_supervise_brand.getText().toString().trim();
        String brand_phone = et_supervise_brand_phone.getText().toString().trim();
        String brand_mail = et_supervise_brand_mail.getText().toString().trim();
        String website = et_supervise_brand_website.getText().toString().trim();
        String address = et_supervise_brand_address.getText().toString().trim();
        // Checks run in order: agency, licence type, supervision number, start date, then listing
        // institution. The first failure shows a toast and returns before the loading dialog
        // opens. End date, phone, mail, website and address are optional and may be sent empty.
        if (agency == null) {
            ToastUtil.getInstance(mContext).showTextToast("请选择监管机构");
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入牌照类型");
            return;
        }

        if (TextUtils.isEmpty(number)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入监管号");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtil.getInstance(mContext).showTextToast("请选择发证时间");
            return;
        }

        if (TextUtils.isEmpty(brand)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入挂牌机构");
            return;
        }
        // Kept in a field so closeDialog, which runs from the callbacks and from onDestroy, can
        // dismiss it.
        dialog = DialogUIUtils.showLoading(mContext, "提交中...", true, true, true, true).show();
        int uid = AccountManager.instance().getAccountUid();
        String path = "";
        // A picture is sent only when a compressed path exists. Editing without a new pick sends
        // "" together with the record id.
        if (!TextUtils.isEmpty(lubanUrl)) {
            path = "data:image/png;base64," + getBase64Image();
        }
        // Id 0 is used for a new record; when editing, the record's string id is parsed, and a
        // non-numeric id throws NumberFormatException.
        int id = 0;
        if (regulatory != null) {
            id = Integer.valueOf(regulatory.getId());
        }
        WebFactory.getInstance().operateRegulatory(uid, agency.getId(), industry, number, time, time2, brand, brand_phone, brand_mail, website, address, path, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        // Finishing on success leaves the loading dialog to onComplete or
                        // onDestroy.
                        ToastUtil.getInstance(mContext).showToast("保存成功");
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

    /**
     * Decodes the compressed file, re-encodes it as PNG (the quality argument is ignored for PNG)
     * and Base64-encodes it with NO_WRAP so the result is one line with no newlines, as the data
     * URI prefix in enter() needs.
     */
    private String getBase64Image() {
            Bitmap bm = BitmapFactory.decodeFile(lubanUrl);
            Log.d(TAG, "bitmap width: " + bm.getWidth() + " height: " + bm.getHeight());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            byte[] s = Base64.encode(b, Base64.NO_WRAP);
            String encode = new String(s);
            encode = encode.trim();
            return encode;
    }


    //点击删除或者取消
    @OnClick(R.id.tv_supervise_delete)
    void supervise_delete() {
        // In add mode nothing is stored on the server yet, so deleting only clears the local path
        // and hides the row. A null lubanUrl is treated as empty by TextUtils.isEmpty in enter().
        if(regulatory == null){            //该删除不是从我的信息过来的 是添加阶段
            lubanUrl = null;
            ll_show_supervise.setVisibility(View.INVISIBLE);
        } else {
            // In edit mode the certificate is deleted on the server, and the row is hidden only
            // after success; lubanUrl is left unchanged.
            WebFactory.getInstance().deleteCertificate(Integer.valueOf(regulatory.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Model model) {
                            ll_show_supervise.setVisibility(View.INVISIBLE);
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

    //删除监管
    @OnClick(R.id.tv_delete_info)
    void deleteInfo() {
        // Deletes the whole record by its string id and closes the screen on success. The button
        // that triggers this is shown only when type is 1.
        WebFactory.getInstance().deleteRegulatory(regulatory.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(mContext).showToast("删除成功");
                        finish();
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

    public static boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED; read-only or absent storage gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The type parameter shadows the field: 1 writes the start-date field and any other value
     * writes the end-date field.
     */
    private void showTimePicker(int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so 0 is January and 11 is December. These bounds limit how
        // far the wheels can scroll, and the picker opens on today's date.
        startDate.set(1968, 0, 31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2068, 11, 28);
        TimePickerBuilder pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    et_supervise_time.setText(DateUtil.getTime(date));
                } else {
                    et_supervise_time2.setText(DateUtil.getTime(date));
                }
            }
        });
        // Only year, month and day wheels are shown, and the unit labels are blanked.
        pickerView.setType(new boolean[]{true, true, true, false, false, false}).
                setCancelText("取消")
                .setSubmitText("确定")
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.parseColor("#0ccff2"))
                .setCancelColor(Color.parseColor("#0ccff2"))
                .setDecorView(null);
        pickerView.build().show();
    }

    public static boolean isNumber(String str) {
        // The dot is not escaped, so it matches any single character: "12.5" and "12x5" both
        // match, while "12." and "" do not.
        String reg = "^[0-9]+(.[0-9]+)?$";
        return str.matches(reg);
    }

    private void closeDialog() {
        // Null-safe because dialog is assigned only once a submit passes validation.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still open before the window is torn down.
        closeDialog();
        super.onDestroy();
    }

}
