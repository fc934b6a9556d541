/*
 * Lists CommentModel rows, loading each avatar with Glide and falling back to a default head image
 * when the load fails. Positions travel as view tags from onBindViewHolder to onClick and out
 * through the listener. getData(position) looks them up in the same list. add appends and update
 * replaces; both accept null and both redraw every row.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.CommentModel;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on a user's page: avatar, nickname and text. A tap reports the row's position; the
 * caller reads the comment back with getData.
 */
public class MicroCommentAdapter extends RecyclerView.Adapter<MicroCommentAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never null after the constructor; it is only appended to or cleared.
     */
    private List<CommentModel> mDatas;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MicroCommentAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_micro_comment_adapter, parent, false);
        // The adapter is the one listener for all rows; the tag set in onBindViewHolder says which
        // row was tapped.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentModel data = mDatas.get(position);
        // Refreshed on every bind because recycled views move between positions.
        holder.itemView.setTag(position);
        // dontAnimate shows the avatar with no fade-in, and error puts default_head in its place
        // when the image cannot be loaded.
        Glide.with(mContext).load(data.getImage()).dontAnimate().error(R.mipmap.default_head).into(holder.img_head);
        holder.tv_name.setText(data.getNickname());
        holder.tv_comment.setText(data.getComment());
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is boxed as an Integer by setTag and unboxed here.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size - 1, so pass a position just reported by
     * onItemClick.
     */
    public CommentModel getData(int position) {
        return mDatas.get(position);
    }

    /**
     * 添加数据
     */
    public void add(List<CommentModel> datas) {
        // A null list adds nothing, but the notify still runs.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新数据; a null list empties the adapter.
     */
    public void update(List<CommentModel> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**设置Item点击*/
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView img_head;
        TextView tv_name, tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = (RoundImageView) itemView.findViewById(R.id.img_micro_comment_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_micro_comment_name);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_micro_comment_content);
        }
    }
}
