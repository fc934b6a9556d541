/*
 * Shows one agency's regulatory record, read-only. onCreate takes a UserDetailModel2.Regulatory
 * passed as a serializable extra under "data" and binds the views. initView then copies each value
 * into its TextView, showing "--" for empty text, and turns the numeric status into a label
 * through getStatus. Tapping tv_supervise_2 opens MyUserDetailImageActivity with the certificate,
 * or shows a toast when there is none. The back frame finishes the activity.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.widget.RoundImageView;

public class SuperviseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.jin_shi_head)
    RoundImageView jin_shi_head;

    @BindView(R.id.et_type)
    TextView et_type;
    @BindView(R.id.tv_supervise_type)
    TextView tv_supervise_type;
    @BindView(R.id.tv_supervise_status)
    TextView tv_supervise_status;
    @BindView(R.id.tv_supervise_have_card)
    TextView tv_supervise_have_card;
    @BindView(R.id.tv_supervise_number)
    TextView tv_supervise_number;
    @BindView(R.id.tv_supervise_name)
    TextView tv_supervise_name;
    @BindView(R.id.tv_supervise_start_time)
    TextView tv_supervise_start_time;
    @BindView(R.id.tv_supervise_end_time)
    TextView tv_supervise_end_time;
    @BindView(R.id.tv_supervise_phone)
    TextView tv_supervise_phone;
    @BindView(R.id.tv_supervise_mail)
    TextView tv_supervise_mail;
    @BindView(R.id.tv_supervise_website)
    TextView tv_supervise_website;
    @BindView(R.id.tv_supervise_address)
    TextView tv_supervise_address;
    @BindView(R.id.tv_supervise_1)
    TextView tv_supervise_1;
    @BindView(R.id.tv_supervise_2)
    TextView tv_supervise_2;
    /**
     * Set once in onCreate from the launching Intent, then read by initView and by the certificate
     * click listener.
     */
    private UserDetailModel2.Regulatory regulatory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the window's view tree. Bind in turn must run before initView, which writes into those
        // fields.
        setContentView(R.layout.activity_supervise_detail);
        // The caller has to put a Regulatory under key "data"; initView dereferences it without a
        // null check.
        regulatory= (UserDetailModel2.Regulatory) getIntent().getSerializableExtra("data");
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        // Uses the agency name as it is, without the "--" fallback applied to the rows below.
        title.setText(regulatory.getAgency_name()+"·监管信息");
        // INVISIBLE rather than GONE keeps the right slot's space in the header layout.
        tv_right_title.setVisibility(View.INVISIBLE);

        //        头像
        Glide.with(mContext).load(regulatory.getLogo_url()).error(R.drawable.default_head).into(jin_shi_head);

        // Every row below follows one rule: null or empty text shows "--" (TextUtils.isEmpty
        // covers both cases), and anything else is shown verbatim. Both et_type and
        // tv_supervise_name display the agency name.
        et_type.setText(TextUtils.isEmpty(regulatory.getAgency_name())?"--":regulatory.getAgency_name());
        tv_supervise_type.setText(TextUtils.isEmpty(regulatory.getLicense_type())?"--":regulatory.getLicense_type());
        tv_supervise_status.setText(getStatus(regulatory.getStatus()));
        tv_supervise_have_card.setText(TextUtils.isEmpty(regulatory.getInstitution())?"--":regulatory.getInstitution());
        tv_supervise_number.setText(TextUtils.isEmpty(regulatory.getSupervision_number())?"--":regulatory.getSupervision_number());
        tv_supervise_name.setText(TextUtils.isEmpty(regulatory.getAgency_name())?"--":regulatory.getAgency_name());
        tv_supervise_start_time.setText(TextUtils.isEmpty(regulatory.getStart_time())?"--":regulatory.getStart_time());
        tv_supervise_end_time.setText(TextUtils.isEmpty(regulatory.getEnd_time())?"--":regulatory.getEnd_time());
        tv_supervise_phone.setText(TextUtils.isEmpty(regulatory.getInstitution_phone())?"--":regulatory.getInstitution_phone());
        tv_supervise_mail.setText(TextUtils.isEmpty(regulatory.getInstitution_email())?"--":regulatory.getInstitution_email());
        tv_supervise_website.setText(TextUtils.isEmpty(regulatory.getInstitution_url())?"--":regulatory.getInstitution_url());
        // Same rule as the rows above, written with the condition inverted.
        tv_supervise_address.setText(!TextUtils.isEmpty(regulatory.getInstitution_address())?regulatory.getInstitution_address():"--");
        // Plain concatenation with no fallback: license type "A" and agency name "B" give "AB"
        // followed by the fixed suffix.
        tv_supervise_1.setText(regulatory.getLicense_type()+regulatory.getAgency_name()+"信息表");
        tv_supervise_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The certificate string is forwarded unchanged under the key "data2". Null or
                // empty text shows a toast instead of opening the viewer.
                if (!TextUtils.isEmpty(regulatory.getCertificate())){
                    Intent intent = new Intent(mContext,MyUserDetailImageActivity.class);
                    intent.putExtra("data2",regulatory.getCertificate());
                    startActivity(intent);
                }else
                    ToastUtil.getInstance(mContext).showTextToast("没有证明文件哦");
            }
        });
    }
    /**
     * Reached through the view binder, which attaches it to fl_back behind a debouncing click
     * listener.
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Maps status codes 1 to 7 to fixed labels. Each case breaks, so nothing falls through. Any
     * other value, such as 0 or 8, keeps the default "--".
     */
    private String getStatus(int status){
        String supervise_status="--";
        switch (status){
            case 7:
                supervise_status="疑似套牌";
                break;
            case 6:
                supervise_status="离岸监管";
            break;
            case 5:
                supervise_status="超限经营";
            break;
            case 4:
                supervise_status="旗舰店";
            break;
            case 3:
                supervise_status="可担保";
            break;
            case 2:
                supervise_status="书面认证";
            break;
            case 1:
                supervise_status="监管中";
            break;
        }
        return supervise_status;
    }
}
