/*
 * Shows NewsModel cards with a rounded cover and title, and reports taps by position through a
 * MyAnswersAdapter.OnItemClickListener. Each bind attaches a handler that captures that row's
 * position. add is the only way in: it appends and redraws, and nothing here ever removes cards.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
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
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal columnist cards inside the news feed's 专栏 row: cover and title. A tap reports the
 * position in the columnist list through MyAnswersAdapter's listener.
 */
public class SpecialItemAdapter extends RecyclerView.Adapter<SpecialItemAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsModel> mDatas;
    /**
     * Uses MyAnswersAdapter's listener type, so onItemClick(int) receives the card's position.
     */
    private MyAnswersAdapter.OnItemClickListener mItemClickListener;

    public SpecialItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_special_item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewsModel data = mDatas.get(position);
        // The cover is center-cropped, then rounded by GlideRoundTransform with 5; a failed load
        // shows default_head.
        Glide.with(mContext).load(data.getImgurl())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(holder.img_special_item);
        holder.tv_special_item_title.setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setItemClickListener is called are ignored.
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
     * A null list (a row without columnists) adds nothing.
     */
    public void add(List<NewsModel> list) {
        // Cards are only appended, so calling add twice with the same list shows its cards twice.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(MyAnswersAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_special_item;
        TextView tv_special_item_title;

        public ViewHolder(View itemView) {
            super(itemView);
            img_special_item = (ImageView) itemView.findViewById(R.id.img_special_item);
            tv_special_item_title = (TextView) itemView.findViewById(R.id.tv_special_item_title);
        }
    }
}
