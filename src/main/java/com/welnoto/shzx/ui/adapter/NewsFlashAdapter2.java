/*
 * Lists the flashes of one news-flash group, showing each description rendered as HTML, its update
 * time and a share area. The flag passed to the constructor marks the group shown first, and when
 * it is set the first row's tv_first_line is colored blue. Tapping a row's share area posts an
 * Event.NewsContent carrying that row's flash object on the RxBus. Subscribers therefore get the
 * full data rather than a position.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.model.NewsFlashMode;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashAdapter2 extends RecyclerView.Adapter<NewsFlashAdapter2.ViewHolder> {

    private static final String TAG = "NewsFlashAdapter2";
    /**
     * Set once by the constructor; NewsFlashAdapter passes true only for the group at its position
     * 0.
     */
    private boolean isFirst = false;
    private List<NewsFlashMode.Flash> mDatas;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public NewsFlashAdapter2(Context context,boolean isFirst) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.isFirst = isFirst;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No row click listener is attached here; the only interaction is the share view wired in
        // onBindViewHolder.
        View view = mInflater.inflate(R.layout.news_flash_item_content2, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final NewsFlashMode.Flash data = mDatas.get(position);
        // Both conditions are needed, because position 0 alone would color the top row of every
        // group, not only the first group's.
        if(position==0&&isFirst){

            holder.tv_first_line.setBackgroundColor(mResources.getColor(R.color.blue));
        }

        // Html.fromHtml parses the description's markup into styled text, so tags are rendered
        // rather than shown literally.
        holder.tv_news_flash_content.setText(Html.fromHtml(data.getDescription()));

        holder.tv_news_flash_content_tips.setText(data.getUpdatetime());

        holder.tv_news_flash_content_share.setTag(position);
        // A new listener per bind captures this row's data, so the posted event carries the flash
        // currently shown in that holder.
        holder.tv_news_flash_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("jdoe","点击了一次");
                RxBus.get().post(new Event.NewsContent(data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends and redraws all rows; NewsFlashAdapter calls this right after creating the adapter.
     */
    public void add(List<NewsFlashMode.Flash> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<NewsFlashMode.Flash> list) {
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
    public List<NewsFlashMode.Flash> getmDatas() {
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

        TextView tv_news_flash_content, tv_news_flash_content_tips,tv_first_line;
        FrameLayout tv_news_flash_content_share;

        public ViewHolder(View view) {
            super(view);
            tv_news_flash_content = view.findViewById(R.id.tv_news_flash_content);
            tv_news_flash_content_tips = view.findViewById(R.id.tv_news_flash_content_tips);
            tv_news_flash_content_share = view.findViewById(R.id.tv_news_flash_content_share);
            tv_first_line = view.findViewById(R.id.tv_first_line);
        }
    }
}
