/*
 * Lists a user's profile fields in a RecyclerView, one row per UserBean. Each row shows the bean's
 * key as its heading. The bean's title decides how its value appears: as the avatar image, as a QR
 * icon with no value, or as text. Data arrives through add, update or setmDatas, and a tap passes
 * the row's position to OnItemClickListener. Avatar values containing crop_photo load with both
 * Glide caches turned off.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserBeanModel;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * description:添加个人字段的适配器
 */

public class UserDetailAdapter extends RecyclerView.Adapter<UserDetailAdapter.ViewHolder > implements View.OnClickListener {

    private static final String TAG = UserDetailAdapter.class.getSimpleName();
    private List<UserBeanModel.UserBean> mDatas ;
    private LayoutInflater mInflater;

    //接住外面传过来的手机上下文对象
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;


    public UserDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<UserBeanModel.UserBean>();
        mResources = mContext.getResources();
    }

    /**=========================onCreateViewHolder=============================**/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.user_detail_item_content,parent,false);
        //把新建的view视图放到我们写的holder里面
        ViewHolder holder = new ViewHolder(view);
        // onBindViewHolder replaces this listener with one that reports the position captured at
        // bind time instead of reading the tag.
        view.setOnClickListener(this);
        return holder;
    }

    /**=========================onBindViewHolder=============================**/
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserBeanModel.UserBean userBean = mDatas.get(position);
        holder.itemView.setTag(position);

        // The position is captured from this bind. If rows move without a rebind, the click still
        // reports the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        bindView(holder , userBean, position);
    }

    private void bindView(ViewHolder holder, UserBeanModel.UserBean userBean, int position) {
        String key = userBean.getKey();
        String value = userBean.getValue();
        String title = userBean.getTitle();
        // All three optional views are hidden first, so only the one chosen below becomes visible.
        // The heading and the arrow are always shown again.
        holder.tv_show_content.setVisibility(View.GONE);
        holder.img_qr.setVisibility(View.GONE);
        holder.img_user_head.setVisibility(View.GONE);

        holder.tv_user_detail_title.setText(key);
        holder.tv_user_detail_title.setVisibility(View.VISIBLE);
        holder.img_user_detail_right.setVisibility(View.VISIBLE);
        // A switch on a String needs title to be non-null, or it throws NullPointerException. A
        // title that matches no case leaves a row with only the key and the arrow.
        switch (title){
            case "image"://头像
                holder.img_user_head.setVisibility(View.VISIBLE);
                showImage(value,holder.img_user_head);
                break;
            case "Qr_code"://二维码
                // The QR row shows only its icon, and its value is not displayed.
                holder.img_qr.setVisibility(View.VISIBLE);
                break;
            case "nickname"://昵称
                showContent(value,holder.tv_show_content);
                break;
            case "attestation_audit"://账号状态
                showContent(value,holder.tv_show_content);
                break;
            case "attestation_tag"://个人标签
                showContent(value,holder.tv_show_content);
                break;
            case "sex"://性别
                showContent(value,holder.tv_show_content);
                break;
            case "attestation_job"://职务
                showContent(value,holder.tv_show_content);
                break;
            case "attestation_company"://公司名称
                showContent(value,holder.tv_show_content);
                break;
            case "sign"://个人简介信息
                showContent(value,holder.tv_show_content);
                break;
            case "attestation_type"://认证类型
                showContent(value,holder.tv_show_content);
                // INVISIBLE rather than GONE hides the arrow but keeps its space in the layout.
                holder.img_user_detail_right.setVisibility(View.INVISIBLE);
                break;
            case "industry_name"://行业类目
                showContent(value,holder.tv_show_content);
                break;
            case "attestation_name"://真实姓名
                showContent(value,holder.tv_show_content);
                break;
            case "company_url"://公司网址
                showContent(value,holder.tv_show_content);
                break;
        }
    }

    /**=========================getItemCount=============================**/
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    public void add(List<UserBeanModel.UserBean> lists){
        int allCount = mDatas.size();
        mDatas.addAll(lists);
        //通知 适配中用户可能修改了数据，Adapter 也许需要刷新显示。
        notifyDataSetChanged();
    }

    public void update(List<UserBeanModel.UserBean> lists){
        // Clearing before adding makes update replace the list, while add appends to it.
        mDatas.clear();
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }


    /**=========================点击事件监听=============================**/
    //声明接口
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    //申明回调接口的方法
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**=========================点击事件监听=============================**/


    public class ViewHolder  extends RecyclerView.ViewHolder {

        RoundImageView img_user_head ;
        TextView tv_user_detail_title,tv_show_content ;
        ImageView img_qr , img_user_detail_right  ;

        public ViewHolder(View itemView) {
            super(itemView);
            //个人头像
            img_user_head = (RoundImageView) itemView.findViewById(R.id.img_user_head);
            tv_user_detail_title = (TextView) itemView.findViewById(R.id.tv_user_detail_title);
            tv_show_content = (TextView) itemView.findViewById(R.id.tv_show_content);
            img_qr = (ImageView) itemView.findViewById(R.id.img_qr_index);
            img_user_detail_right = (ImageView) itemView.findViewById(R.id.img_user_detail_right);
        }
    }

    public List<UserBeanModel.UserBean> getmDatas(){
        return mDatas;
    }

    public void setmDatas(List<UserBeanModel.UserBean> datas){
        // Swaps in the caller's list without a refresh. Later add and update calls then modify
        // that same caller-owned list.
        this.mDatas = datas;
    }

    private void showContent(String value, TextView tv_show_content) {
        // For a null or empty value the text is cleared and the view keeps the GONE visibility
        // that bindView gave it.
        if (!TextUtils.isEmpty(value)){
            tv_show_content.setVisibility(View.VISIBLE);
            tv_show_content.setText(value);
        }else{
            tv_show_content.setText("");
        }

    }

    private void showImage(String value, RoundImageView img_user_head) {

        // Only a non-empty value containing crop_photo skips the caches. Empty values also take
        // the cached path.
        if (!TextUtils.isEmpty(value)){
            //裁剪过的图片不使用缓存
            if (value.contains("crop_photo")){
                loadImage(value, img_user_head, false);
            }else{
                loadImage(value, img_user_head, true);
            }
        }else{
            loadImage(value, img_user_head, true);
        }
    }

    private void loadImage(String value, RoundImageView img_user_head, boolean useCache) {
        if (useCache){
            Glide.with(mContext).load(value)
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(img_user_head);
        }else{
            // skipMemoryCache together with DiskCacheStrategy.NONE means the image is neither read
            // from nor written to either Glide cache.
            Glide.with(mContext).load(value)
                    .dontAnimate()
                    .skipMemoryCache(true)//不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.default_head)
                    .into(img_user_head);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type for each position keeps each row's holder from being reused at
        // another position.
        return position;
    }
}
