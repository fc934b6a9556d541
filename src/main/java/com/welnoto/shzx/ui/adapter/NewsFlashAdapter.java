/*
 * Shows news-flash groups as rows, each with a date heading and a nested LRecyclerView listing
 * that group's individual flashes. On every bind it builds a new NewsFlashAdapter2, wraps it in an
 * LRecyclerViewAdapter with load-more and pull-refresh turned off, and fills it from the group's
 * flash list. Only the group at position 0 is flagged as first, and NewsFlashAdapter2 uses that
 * flag to highlight its top row. Row clicks reach this adapter's onClick, which reads the position
 * tag set during binding.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.NewsFlashMode;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashAdapter extends RecyclerView.Adapter<NewsFlashAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "NewsFlashAdapter";

    private List<NewsFlashMode.NewsFlash> mDatas;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public NewsFlashAdapter(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_flash_item_content_tv, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the top group gets true, so the highlight appears once in the whole list rather
        // than once per group.
        boolean isFirst = false;
        if (position == 0) {
            isFirst = true;
        }
        NewsFlashMode.NewsFlash data = mDatas.get(position);
        holder.itemView.setTag(position);

        holder.tv_news_flash_item_content.setText(data.getDate());
        // The layout manager and both adapters are recreated on each bind, so nothing from a group
        // previously shown in this holder carries over into the nested list.
        holder.xRecyclerView_flash.setLayoutManager(new LinearLayoutManager(mContext));
        NewsFlashAdapter2 flashAdapter = new NewsFlashAdapter2(mContext, isFirst);
        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(flashAdapter);
        holder.xRecyclerView_flash.setAdapter(recyclerViewAdapter);
        // Both features are off, so the nested list shows only the flashes handed to it below.
        holder.xRecyclerView_flash.setLoadMoreEnabled(false);
        holder.xRecyclerView_flash.setPullRefreshEnabled(false);
        // A null or empty flash list leaves the nested adapter empty, so the row shows just its
        // date.
        if (data != null && data.getFalsh() != null && data.getFalsh().size() > 0) {

            // Filling the adapter after setAdapter is enough because NewsFlashAdapter2.add
            // notifies its own observers.
            flashAdapter.add(data.getFalsh());
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Unboxes the Integer tag written in onBindViewHolder into the reported position.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends groups and redraws every row, which rebuilds each visible nested list.
     */
    public void add(List<NewsFlashMode.NewsFlash> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<NewsFlashMode.NewsFlash> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<NewsFlashMode.NewsFlash> getmDatas() {
        return mDatas;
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

        TextView tv_news_flash_item_content;
        LRecyclerView xRecyclerView_flash;

        public ViewHolder(View view) {
            super(view);
            tv_news_flash_item_content = view.findViewById(R.id.tv_news_flash_item_content);
            xRecyclerView_flash = view.findViewById(R.id.xRecyclerView_flash);
        }
    }
}
