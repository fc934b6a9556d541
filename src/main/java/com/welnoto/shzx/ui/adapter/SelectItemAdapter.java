/*
 * Shows SelectBanner courses as rounded covers with names. Each bind builds a click handler that
 * captures the course and starts SelectListActivity with its name and news id. add appends and
 * update replaces, and both redraw every row.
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
import com.welnoto.shzx.model.SelectMode;
import com.welnoto.shzx.ui.SelectListActivity;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses of the 精选列表: cover and name. A tap opens the course's list, as the selection banner
 * does (select_list_title, select_list_oral_id).
 */
public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never null after the constructor; add and update only change its contents.
     */
    private List<SelectMode.SelectBanner> mDatas;

    public SelectItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_select_item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click handler below can capture this row's course.
        final SelectMode.SelectBanner data = mDatas.get(position);
        // The cover is center-cropped, then rounded by GlideRoundTransform with 5; a failed load
        // shows default_head.
        Glide.with(mContext).load(data.getImage_url())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(holder.img_select_item);
        holder.tv_select_item_name.setText(data.getCourse_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course name goes under the title key and its news id under the id key, so
                // the opened list knows both.
                Intent intent = new Intent(mContext, SelectListActivity.class);
                intent.putExtra("select_list_title", data.getCourse_name());
                intent.putExtra("select_list_oral_id", data.getNews_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends after the courses already held, keeping duplicates; list must not be null, since
     * addAll throws on null.
     */
    public void add(List<SelectMode.SelectBanner> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The old courses are dropped before the copy; a null list throws from addAll.
     */
    public void update(List<SelectMode.SelectBanner> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_select_item;
        TextView tv_select_item_name;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select_item = (ImageView) itemView.findViewById(R.id.img_select_item);
            tv_select_item_name = (TextView) itemView.findViewById(R.id.tv_select_item_name);
        }
    }
}
