/*
 * Lists video comments with a placeholder row when there are none, and passes taps on real
 * comments to a listener. update always leaves at least one row: either a copy of the given
 * comments or a single VideoComment whose item type is TYPE_EMPTY. getItemViewType reads that
 * marker, and onBindViewHolder switches between the comment block and the empty text. Both parts
 * live in the one layout that every holder inflates.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.VideoComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments under a video. An empty or null list shows one placeholder row (item type 1, "暂无评论")
 * that does not react to taps; a comment row reports its position.
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.ViewHolder> {

    /**
     * Marker stored in VideoComment's item type; any other value is drawn as a comment.
     */
    private static final int TYPE_EMPTY = 1;
    private LayoutInflater mInflater;
    private List<VideoComment> mDatas;
    private OnItemClickListener mItemClickListener;

    public VideoCommentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports type 0 here, yet onBindViewHolder still draws it as the
        // placeholder.
        VideoComment data = mDatas.get(position);
        return data != null && data.getItemType() == TYPE_EMPTY ? TYPE_EMPTY : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_video_comment_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VideoComment data = mDatas.get(position);
        if (data == null || getItemViewType(position) == TYPE_EMPTY) {
            holder.ll_video_comment.setVisibility(View.GONE);
            holder.tv_video_comment_empty.setVisibility(View.VISIBLE);
            // Holders are reused, so a holder that last showed a comment would otherwise keep that
            // comment's click handler on the placeholder.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.ll_video_comment.setVisibility(View.VISIBLE);
        holder.tv_video_comment_empty.setVisibility(View.GONE);
        holder.tv_video_comment_name.setText(data.getUser_f_name());
        holder.tv_video_comment_content.setText(data.getComment_content());
        // The position is fixed when the row is bound, and the listener receives it unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the rows with a copy of list; null or empty leaves the single placeholder row.
     */
    public void update(List<VideoComment> list) {
        // Copying first keeps the rows independent of the caller's list. It also lets getDatas()
        // itself be passed in, since clear() would otherwise empty that list before addAll reads
        // it. Example: null or an empty list gives one placeholder and a getItemCount() of 1.
        List<VideoComment> copy = list == null ? new ArrayList<VideoComment>() : new ArrayList<>(list);
        mDatas.clear();
        if (copy.isEmpty()) {
            VideoComment empty = new VideoComment();
            empty.setItemType(TYPE_EMPTY);
            mDatas.add(empty);
        } else {
            mDatas.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public VideoComment getData(int position) {
        return mDatas.get(position);
    }

    /**
     * The live list: changes made through it show after notifyDataSetChanged.
     */
    public List<VideoComment> getDatas() {
        return mDatas;
    }

    /**
     * Null is allowed; taps then do nothing.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View ll_video_comment;
        TextView tv_video_comment_name;
        TextView tv_video_comment_content;
        TextView tv_video_comment_empty;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_video_comment = itemView.findViewById(R.id.ll_video_comment);
            tv_video_comment_name = (TextView) itemView.findViewById(R.id.tv_video_comment_name);
            tv_video_comment_content = (TextView) itemView.findViewById(R.id.tv_video_comment_content);
            tv_video_comment_empty = (TextView) itemView.findViewById(R.id.tv_video_comment_empty);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
