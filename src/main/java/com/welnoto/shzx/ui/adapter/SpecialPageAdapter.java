/*
 * Shows a list of NewsModel items as cover-and-title rows and opens SpecialListActivity for the
 * tapped one. Rows change only through add, which appends, and update, which replaces; both redraw
 * every row through notifyDataSetChanged.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.ui.SpecialListActivity;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of all specials (专题): cover and title. A tap opens that special's article list, as the
 * special row of the news feed does.
 */
public class SpecialPageAdapter extends RecyclerView.Adapter<SpecialPageAdapter.ViewHolder> {

    /**
     * Used for Glide and to start the activity, so it should be an Activity: starting an activity
     * from another context needs FLAG_ACTIVITY_NEW_TASK, which the intent below doesn't set.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsModel> mDatas;

    public SpecialPageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_special_page_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewsModel data = mDatas.get(position);
        // The cover is cropped to fill the view before its corners are rounded with a radius of 5.
        // A failed load shows default_head, and dontAnimate sets the image without a transition.
        Glide.with(mContext).load(data.getImgurl())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(holder.img_special_page);
        holder.tv_special_page_title.setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra "micro_list_id" carries the item's id. data is final so the listener
                // keeps the item bound at this position.
                Intent intent = new Intent(mContext, SpecialListActivity.class);
                intent.putExtra("micro_list_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * list must not be null, since addAll throws on null; the new items go after the current ones.
     */
    public void add(List<NewsModel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<NewsModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_special_page;
        TextView tv_special_page_title;

        public ViewHolder(View itemView) {
            super(itemView);
            img_special_page = (ImageView) itemView.findViewById(R.id.img_special_page);
            tv_special_page_title = (TextView) itemView.findViewById(R.id.tv_special_page_title);
        }
    }
}
