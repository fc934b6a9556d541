/*
 * Edits the signed-in user's contact details: the UserDetailModel2.Contact passed as the "data"
 * extra pre-fills an area-code view, a phone field, a WeChat field and an email field. onCreate
 * binds the views before initView fills them. enter checks the area code and phone, joins them
 * with one space (the form initView splits), and calls WebFactory.editContact on an io thread,
 * handling the result on the main thread. Success closes the screen; an error leaves it open and
 * shows a toast.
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
 * 用于联系方式的编辑活动
 */
public class MyUserDetailContactActivity2 extends BaseActivity{

    private final String TAG = MyUserDetailContactActivity2.class.getSimpleName() ;

    /**
     * Null when the intent has no "data" extra, in which case every field starts empty.
     */
    private UserDetailModel2.Contact  contact ;

    @BindView(R.id.tv_title)
    TextView title ;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_contact2);
        ButterKnife.bind(this) ;
        // The value under "data" is cast to UserDetailModel2.Contact, so any other Serializable
        // there makes this cast throw.
        contact = (UserDetailModel2.Contact) getIntent().getSerializableExtra("data") ;
        initView();
    }


    @BindView(R.id.et_phone_add_num)
    TextView et_phone_add_num ;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_weixin_number)
    EditText et_weixin_number ;
    @BindView(R.id.et_mail_address)
    EditText et_mail_address ;

    private void initView() {
        title.setText("编辑联系方式");
        if (contact != null) {
            // 电话号码
            String phone = contact.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                // 例如+86 13000000000 如果是两个号码的子符串，用/分割
                if (phone.contains("/")) {
                    // Only the first of several numbers is shown, e.g. "+86 130.../+86 131..."
                    // keeps "+86 130...", and only that one is sent back on save.
                    phone = phone.split("/")[0];
                }
                // Splits at the first space between area code and number, giving ["+86",
                // "13000000000"]; without a space the whole text is shown as the number.
                String [] array = phone.split(" ", 2) ;
                if (array.length > 1) {
                    et_phone_add_num.setText(array[0]);
                    et_phone.setText(array[1]);
                } else {
                    et_phone.setText(phone);
                }
            }
            // 微信号
            et_weixin_number.setText(contact.getWechat());
            // 邮箱
            et_mail_address.setText(contact.getEmail());
        }
    }

    /**
     * Area code and phone are required; WeChat and email may be blank.
     */
    @OnClick(R.id.tv_right_title) void enter() {
        int uid = AccountManager.instance().getAccountUid() ;
        // 电话号
        String phone_add_num = et_phone_add_num.getText().toString().trim() ;
        String phone = et_phone.getText().toString().trim();
        // 微信号
        String wechat = et_weixin_number.getText().toString().trim() ;
        // 邮箱
        String email = et_mail_address.getText().toString().trim() ;

        // The area code is checked first, so with both blank only the area-code toast appears.
        if (TextUtils.isEmpty(phone_add_num)) {
            ToastUtil.getInstance(mContext).showTextToast("请填写地区号~");
            return ;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(mContext).showTextToast("请填写正确的手机号码~");
            return;
        }
        // Example: "+86" and "13000000000" give "+86 13000000000", which initView splits back into
        // the same two views on the next load.
        StringBuilder builder = new StringBuilder() ;
        builder.append(phone_add_num).append(" ").append(phone) ;
        Log.d(TAG, "拼接参数:" + builder.toString());
        WebFactory.getInstance().editContact(uid, builder.toString(), TextUtils.isEmpty(wechat) ? "" : wechat ,
                TextUtils.isEmpty(email) ? "" : email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Model model) {
                        // Any emitted Model counts as success; its contents are not inspected
                        // before closing.
                        ToastUtil.getInstance(mContext).showToast("保存成功");
                        finish();
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The screen stays open with the input intact so the user can retry.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                    @Override
                    public void onComplete() {
                    }
                }) ;
    }

    @OnClick(R.id.fl_back) void close() {
        finish();
    }


    /**
     * Hands the area-code view itself to DialogUtil.showDialog; whatever text that view then holds
     * is what enter reads as the area code.
     */
    @OnClick(R.id.et_phone_add_num) void selectCountry(){
        DialogUtil.showDialog(mContext,et_phone_add_num);
    }
}
