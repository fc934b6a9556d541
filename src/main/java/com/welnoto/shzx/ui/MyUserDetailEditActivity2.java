/*
 * Edits a personal profile: nickname, sex and description, pre-filled from the
 * UserDetailModel2.Basic under the "data" extra. Sex is held twice, as the label in tv_sex and as
 * sexType. Both initView and the chooseSex callback set the two together in every branch. enter
 * checks the label but sends sexType, so the two must stay in step. It posts nickname, sexType and
 * description through WebFactory.editPerBasic on an io thread and closes the screen on success.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 用于个人的编辑活动
 */
public class MyUserDetailEditActivity2 extends BaseActivity{

    private UserDetailModel2.Basic  basic ;

    @BindView(R.id.tv_title)
    TextView title ;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title ;

    // 昵称
    @BindView(R.id.et_nickName)
    EditText et_nickName ;
    // 性别
    @BindView(R.id.tv_sex)
    TextView tv_sex ;
    /**
     * Stays 1 until initView or a dialog choice sets it; enter sends this number, not the tv_sex
     * text.
     */
    private int sexType = 1;   // 1: 男 2： 女
    @BindView(R.id.et_introduce)
    EditText et_introduce ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_edit2);
        ButterKnife.bind(this) ;
        basic = (UserDetailModel2.Basic) getIntent().getSerializableExtra("data") ;
        initView();
    }

    private void initView() {
        title.setText("编辑个人资料");
        if (basic != null) {
            et_nickName.setText(basic.getNickname());
            // Any sex value other than 1 is shown and saved as 女 (2).
            if (basic.getSex() == 1) {
                sexType = 1 ;
                tv_sex.setText("男");
            } else {
                sexType = 2 ;
                tv_sex.setText("女");
            }
            et_introduce.setText(basic.getDesc());
        }
    }

    @OnClick(R.id.fl_back) void close() {
        finish();
    }

    @OnClick(R.id.tv_sex_choose) void chooseSex() {
        DialogUtil util = DialogUtil.instance() ;
        // Kept final so the callback below can dismiss this same dialog after a choice.
        final Dialog sexDialog  = util.createSexDialog(mContext) ;
        // The callback is set on the DialogUtil instance before show, so a choice made once the
        // dialog is visible reaches this activity.
        util.setChoiceResult(new DialogUtil.ChoiceResult() {
            @Override
            public void result(Dialog dialog, int choice) {
                // Only choice 3 maps to 男; every other choice value falls through to 女.
                if (choice == 3) { // 男
                    sexType = 1 ;
                    tv_sex.setText("男");
                } else { // 女
                    sexType = 2 ;
                    tv_sex.setText("女");
                }
                // Dismisses only while the dialog is still showing, so an already closed dialog is
                // left alone.
                if (sexDialog != null) {
                    if (sexDialog.isShowing()) {
                        sexDialog.dismiss();
                    }
                }
            }
        });
        sexDialog.show() ;
    }

    @OnClick(R.id.tv_right_title) void enter() {
        int uid = AccountManager.instance().getAccountUid() ;
        // 昵称
        String nickname = et_nickName.getText().toString().trim() ;
        // 个人简介
        String desc = et_introduce.getText().toString().trim()  ;

        String sex = tv_sex.getText().toString().trim() ;

        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入昵称");
            return ;
        }



        // sexType itself is never checked; a blank tv_sex label blocks saving even though sexType
        // always holds 1 or 2.
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入选择性别");
            return;
        }
        // desc may be empty; only the nickname and the sex label are required.
        WebFactory.getInstance().editPerBasic(uid, nickname, sexType, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(mContext).showToast("保存成功");
                        finish();
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the screen stays open with the input intact for another try.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                    @Override
                    public void onComplete() {
                    }
                }) ;
    }
}
