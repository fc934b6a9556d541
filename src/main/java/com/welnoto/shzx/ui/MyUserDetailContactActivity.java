/*
 * Edits the signed-in account's contact details: up to two phone numbers with country prefixes, a
 * WeChat id and an email. onCreate reads an optional Contact from the "data" extra, and initView
 * splits its phone string into the four phone fields. enter validates the fields, rebuilds a
 * string in the same format and sends it with editContact. The format is "prefix number", with a
 * second entry appended after "/".
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑联系方式
 */
public class MyUserDetailContactActivity extends BaseActivity {
    private final String TAG = MyUserDetailContactActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.et_phone_add_num)
    TextView et_phone_add_num;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_phone_add_num2)
    TextView et_phone_add_num2;
    @BindView(R.id.et_phone2)
    EditText et_phone2;

    @BindView(R.id.et_weixin_number)
    EditText et_weixin_number;
    @BindView(R.id.et_mail_address)
    EditText et_mail_address;

    /**
     * Null when no "data" extra was passed; initView then leaves every field empty apart from the
     * title.
     */
    private UserDetailModel2.Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_contact);
        ButterKnife.bind(this);
        contact = (UserDetailModel2.Contact) getIntent().getSerializableExtra("data");

        initView();
    }

    private void initView() {
        title.setText("编辑联系方式");

        if (contact != null){
            String phoneNum = contact.getPhone();
            if (!TextUtils.isEmpty(phoneNum)){
                // Example: "+86 123 456/+1 789" splits on "/" into two entries, and each entry
                // splits on its first space, giving "+86" and "123 456", then "+1" and "789".
                if (phoneNum.contains("/")){
                    String[] strs = phoneNum.split("/");
                    // A limit of 2 keeps any further spaces inside the number part.
                    String[] strs1 = strs[0].split(" ", 2);
                    et_phone_add_num.setText(strs1[0]);
                    et_phone.setText(strs1[1]);

                    String[] strs2 = strs[1].split(" ", 2);
                    et_phone_add_num2.setText(strs2[0]);
                    et_phone2.setText(strs2[1]);
                }else {
                    String[] strs = phoneNum.split(" ", 2);
                    et_phone_add_num.setText(strs[0]);
                    et_phone.setText(strs[1]);
                }
            }
            et_weixin_number.setText(contact.getWechat());
            et_mail_address.setText(contact.getEmail());
        }
    }

    /**
     * 最后提交
     */
    @OnClick(R.id.tv_right_title)
    void enter(){
        int uid = AccountManager.instance().getAccountUid();
        // The prefix values come from TextViews filled by the country picker; all values are
        // trimmed, so whitespace-only input counts as empty.
        String phone_content = et_phone_add_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String phone_content2 = et_phone_add_num2.getText().toString().trim();
        String phone2 = et_phone2.getText().toString().trim();
        String wechat = et_weixin_number.getText().toString().trim();
        String mail_address = et_mail_address.getText().toString().trim();

        // Rejects the form when both number fields are empty, whatever the prefixes hold.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(phone2)){
            ToastUtil.getInstance(mContext).showTextToast("最少填写一个联系电话~");
            return;
        }
        // Rejects the form when neither prefix-and-number pair is complete, for example prefix
        // "+86" with no number and a number with no second prefix.
        if ((TextUtils.isEmpty(phone_content) || TextUtils.isEmpty(phone))
                &&
                (TextUtils.isEmpty(phone_content2) || TextUtils.isEmpty(phone2))){
            ToastUtil.getInstance(mContext).showTextToast("最少填写一个正确的联系电话~");
            return;
        }

        // The first pair must be complete: if only the second pair is filled, the two checks above
        // pass and this one fails.
        if (TextUtils.isEmpty(phone_content) || TextUtils.isEmpty(phone)){
            ToastUtil.getInstance(mContext).showTextToast("第一个联系电话不正确~");
            return;
        }

        // The second entry is appended only when both of its parts are present, so a half-filled
        // second pair is dropped and just "prefix number" is sent.
        StringBuilder sb = new StringBuilder();
        sb.append(phone_content).append(" ").append(phone);
        if (!TextUtils.isEmpty(phone_content2) && !TextUtils.isEmpty(phone2)) {
            sb.append("/").append(phone_content2).append(" ").append(phone2);
        }
        Log.d(TAG, "拼接参数:" + sb.toString());

        // The request runs on the io scheduler and its callbacks on the main thread, so the toast
        // and finish run on the UI thread.
        WebFactory.getInstance()
                .editContact(uid
                        , sb.toString()
                        , TextUtils.isEmpty(wechat) ? "" : wechat
                        , TextUtils.isEmpty(mail_address) ? "" : mail_address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    // Success shows a toast and finishes; onError leaves the activity open with
                    // the error text so the user can try again.
                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(mContext).showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(throwable));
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

    /**
     * Each prefix field opens DialogUtil's picker for that one TextView, so the two prefixes are
     * chosen separately.
     */
    @OnClick(R.id.et_phone_add_num)
    void selectCountry(){
        DialogUtil.showDialog(mContext, et_phone_add_num);
    }

    @OnClick(R.id.et_phone_add_num2)
    void selectCountry2(){
        DialogUtil.showDialog(mContext, et_phone_add_num2);
    }
}
