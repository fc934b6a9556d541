/*
 * Lists the user's answers, one per row, showing the image and nickname of the user attached to
 * the answer's delivery, the creation time, the answer text and the delivery's question. Clicks go
 * through the adapter's own onClick, which reads the position stored in the row's tag and passes
 * it to the optional OnItemClickListener. Rows come in through add, which appends, or update,
 * which replaces, and both refresh the whole list.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MyAnswersModel;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAnswersAdapter extends RecyclerView.Adapter<MyAnswersAdapter.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "MyAnswersAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MyAnswersModel.MyAnswers> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public MyAnswersAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.comment_item_content, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // 设置点击事件
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyAnswersModel.MyAnswers data = mDatas.get(position);

        // onClick casts this tag back to Integer to report the clicked position.
        holder.itemView.setTag(position);
        // The avatar and nickname are set only when both the delivery and its user exist;
        // otherwise those views keep whatever an earlier bind put there.
        if (data.getDelivery() != null && data.getDelivery().getUser() != null){
            // 用户头像
            Glide.with(mContext)
                    .load(data.getDelivery().getUser().getImage())
                    .dontAnimate()
                    .error(R.mipmap.default_head)
                    .into(holder.img_user_head);
            holder.tv_username.setText(data.getDelivery().getUser().getNickname());
        }
        // The creation time is shown exactly as the model gives it, with no formatting.
        holder.tv_comment_last_time.setText(data.getCreated_at());

        holder.tv_reply_content.setText(data.getEval());
        // Like the user fields, the question title is only written when a delivery is present.
        if (data.getDelivery() != null) {
            holder.tv_reply_title.setText(data.getDelivery().getQuestion());
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null){
            // The position comes from the tag set in onBindViewHolder; with no listener set, a
            // click does nothing.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id shifts when answers are added or removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 添加数据
     * @param datas
     */
    public void add(List<MyAnswersModel.MyAnswers> datas){
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     * @param datas
     */
    public void update(List<MyAnswersModel.MyAnswers> datas){
        // The null check only guards clear; addAll still needs a list, and the constructor creates
        // one and no method here replaces it.
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**设置Item点击*/
    public void setItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mItemClickListener = OnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RoundImageView img_user_head;   // 用户头像
        TextView tv_username, tv_comment_last_time, tv_reply_content,tv_reply_title;
        public ViewHolder(View itemView) {
            super(itemView);
            img_user_head = (RoundImageView) itemView.findViewById(R.id.img_user_head);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_comment_last_time = (TextView) itemView.findViewById(R.id.tv_comment_last_time);
            tv_reply_content = (TextView) itemView.findViewById(R.id.tv_reply_content);
            tv_reply_title = (TextView) itemView.findViewById(R.id.tv_reply_title);
        }
    }
    
}
