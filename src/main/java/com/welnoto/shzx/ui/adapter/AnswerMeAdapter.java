/*
 * Lists replies addressed to the current user: each row shows the replier's avatar and nickname,
 * the reply time, the reply text and the question it belongs to. The adapter itself is the click
 * listener for every row view. onCreateViewHolder attaches it once, onBindViewHolder stores the
 * current position as the view's tag, and onClick reads that tag back to report the position
 * through OnItemClickListener. update replaces the rows, add appends a page, and both rebind
 * everything.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.AnswerMeModel;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复我的,答复我的的适配器
 */

public class AnswerMeAdapter extends RecyclerView.Adapter<AnswerMeAdapter.ViewHolder> implements View.OnClickListener {
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;
    private final static String TAG = AnswerMeAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows in display order, created empty in the constructor; update clears and refills this same
     * list instead of replacing it.
     */
    private List<AnswerMeModel.AnswerMe> mDatas;



    private Resources mResources;

    public AnswerMeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.comment_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Attached once per created view, not per bind; the row position travels in the view tag,
        // so the listener never needs to be reset.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnswerMeModel.AnswerMe data = mDatas.get(position);
        // onClick reads this tag back, so it has to be rewritten on every bind, or a recycled row
        // would report the position of the row it showed before.
        holder.itemView.setTag(position);
        // Avatar and nickname are set only when the reply and its commenter are present, and
        // are cleared to the defaults otherwise.
        if (data != null&&data.getEvaler() !=null){
            // Logs the avatar URL at debug level before Glide loads it, with default_head as the
            // fallback image.
            Log.d(TAG, "头像图片:" +data.getEvaler().getImage());
            Glide.with(mContext).load(data.getEvaler().getImage()).dontAnimate().error(R.mipmap.default_head).into(holder.img_user_head);
        }
        if (data != null&&data.getEvaler() != null){
            holder.tv_username.setText(data.getEvaler().getNickname());
        } else {
            holder.tv_username.setText("");
            Glide.with(mContext).load(R.mipmap.default_head).dontAnimate().into(holder.img_user_head);
        }
        holder.tv_comment_last_time.setText(data.getCreated_at());
        holder.tv_reply_content.setText(data.getEval());
        // The question title comes from the delivery object; without one the title is cleared so a
        // recycled row does not keep an old question.
        if (data != null&&data.getDelivery() != null){
            holder.tv_reply_title.setText(data.getDelivery().getQuestion());
        } else {
            holder.tv_reply_title.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null){
            // The tag is unboxed from Integer, so a view without an Integer tag would throw here
            // instead of reporting a position.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    /**
     * Appends a page after the existing rows; a null list makes addAll throw before the refresh.
     */
    public void add(List<AnswerMeModel.AnswerMe> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    public void update(List<AnswerMeModel.AnswerMe> list) {
        if (mDatas != null) mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type gives each index its own type, so a holder is reused only at the
        // same position and every new index inflates a fresh comment_item_content view.
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_comment_last_time;
        TextView tv_reply_content;
        TextView tv_reply_title;
        public ViewHolder(View view) {
            super(view);
            img_user_head = (RoundImageView) view.findViewById(R.id.img_user_head);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_comment_last_time = (TextView) view.findViewById(R.id.tv_comment_last_time);
            tv_reply_content = (TextView) view.findViewById(R.id.tv_reply_content);
            tv_reply_title = (TextView) view.findViewById(R.id.tv_reply_title);


        }
    }
}
