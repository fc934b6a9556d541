/*
 * Shows notifications, one notify_item_content row each, with an image loaded by Glide, the
 * author, the update time and HTML-rendered content. Data arrives through add, which notifies only
 * the newly inserted range, or update, which replaces everything and redraws. Each row carries its
 * position as a tag for the adapter-level onClick handler.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.NotifyModel;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "NotifyAdapter";

    private List<NotifyModel.Notify> mDatas;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public NotifyAdapter(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.notify_item_content, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final NotifyModel.Notify t = mDatas.get(position);
        // Read back by onClick through an Integer cast.
        holder.itemView.setTag(position);

        // Loads the notification's image into the round view without Glide's fade-in animation.
        Glide.with(mContext).load(t.getImg()).dontAnimate().into(holder.img_notify_head);

        holder.tv_notify_title.setText(t.getAuthor());

        holder.tv_notify_time.setText(t.getUpdated_at());


        // Renders the content's HTML markup as styled text instead of literal tags.
        holder.tv_notify_content.setText(Html.fromHtml(t.getContent()));

        // Replaces the adapter-level click listener; item clicks do nothing
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Casts the tag set during binding; does nothing if no listener is registered.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<NotifyModel.Notify> list) {
        // The size must be read before addAll. For example, with 10 existing rows and 5 new ones,
        // the inserted range starts at 10 and spans 5, so only those rows are bound.
        int size = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * Unlike add, replacing the list redraws every row, since old and new positions no longer
     * correspond.
     */
    public void update(List<NotifyModel.Notify> list) {
        mDatas.clear();
        mDatas.addAll(list);

        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only for the same position.
        return position;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView img_notify_head;
        TextView tv_notify_title;
        TextView tv_notify_time;
        TextView tv_notify_content;

        public ViewHolder(View view) {
            super(view);
            img_notify_head = view.findViewById(R.id.img_notify_head);
            tv_notify_title = view.findViewById(R.id.tv_notify_title);
            tv_notify_time = view.findViewById(R.id.tv_notify_time);
            tv_notify_content = view.findViewById(R.id.tv_notify_content);

        }
    }
}
