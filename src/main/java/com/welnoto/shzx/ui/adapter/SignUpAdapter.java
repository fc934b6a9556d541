/*
 * Binds ActivitiesModel.Activities to rows with a rounded image, a title and a share label. Each
 * bind attaches two handlers that capture the row's record. A tap on the row opens the detail
 * screen, and a tap on the share label posts an event on RxBus. update replaces the list, treating
 * null as empty.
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
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.model.ActivitiesModel;
import com.welnoto.shzx.ui.SignUpDetailActivity;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up activities: image and title. A tap opens SignUpDetailActivity with the activity as the
 * Serializable extra "data"; the share label posts Event.ApplyContent(activity), which
 * SignUpActivity turns into a share.
 */
public class SignUpAdapter extends RecyclerView.Adapter<SignUpAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never null after the constructor; update only clears and refills it.
     */
    private List<ActivitiesModel.Activities> mDatas;

    public SignUpAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_sign_up_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so both click handlers can capture this row's activity.
        final ActivitiesModel.Activities data = mDatas.get(position);
        // Center-cropped, then rounded by GlideRoundTransform with 5; a failed load shows
        // default_head.
        Glide.with(mContext).load(data.getImage())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(holder.img_sign_up);
        holder.tv_sign_up_title.setText(data.getTitle());
        // Replaced on every bind, so a recycled row opens the activity it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SignUpDetailActivity.class);
                // Intent extras are copied when the activity starts, so changes made on the detail
                // screen do not reach this list.
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            }
        });
        // The share label has its own listener, so a tap on it is handled there and does not open
        // the detail screen.
        holder.tv_sign_up_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a new event for each tap; the adapter does not learn how it is handled.
                RxBus.get().post(new Event.ApplyContent(data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void update(List<ActivitiesModel.Activities> list) {
        // Cleared before the null check, so a null list empties the rows.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_sign_up;
        TextView tv_sign_up_title;
        TextView tv_sign_up_share;

        public ViewHolder(View itemView) {
            super(itemView);
            img_sign_up = (ImageView) itemView.findViewById(R.id.img_sign_up);
            tv_sign_up_title = (TextView) itemView.findViewById(R.id.tv_sign_up_title);
            tv_sign_up_share = (TextView) itemView.findViewById(R.id.tv_sign_up_share);
        }
    }
}
