/*
 * Binds MicroAuthUser records to rows with a rounded avatar, nickname and attestation tag. Each
 * bind builds a new click handler that captures that row's record. The Intent it starts carries
 * the record's id under "micro_auth_user_id". update accepts a list of any MicroAuthUser subtype
 * and replaces the contents.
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
import com.welnoto.shzx.model.MicroAuthUserModel;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The company (企业) list of a micro-circle column (and, through MicroItemHeadAdapter2, its person list):
 * rounded avatar, nickname and attestation tag. Tapping a row opens MicroUserDetailActivity2 for that
 * user's id.
 */
public class MicroItemHeadAdapter extends RecyclerView.Adapter<MicroItemHeadAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never null after the constructor, which is why getItemCount reads its size directly.
     */
    private List<MicroAuthUserModel.MicroAuthUser> mDatas;

    public MicroItemHeadAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.micro_item_head_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MicroAuthUserModel.MicroAuthUser data = mDatas.get(position);
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
        // already-cropped image; a failed load shows circle_bg_white.
        Glide.with(mContext)
                .load(data.getImage())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_micro_head);
        holder.tv_micro_title.setText(data.getNickname());
        holder.tv_micro_content.setText(data.getAttestation_tag());
        // A new listener on every bind replaces the one a recycled view held; data is final so the
        // anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK,
                // which this Intent does not set, so the constructor's Context should be an
                // Activity.
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the elements; a null list (a column without any) leaves the list empty.
     */
    public void update(List<? extends MicroAuthUserModel.MicroAuthUser> list) {
        // Cleared first, so a null list leaves the adapter empty after the redraw.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_micro_head;
        TextView tv_micro_title;
        TextView tv_micro_content;

        public ViewHolder(View itemView) {
            super(itemView);
            img_micro_head = (ImageView) itemView.findViewById(R.id.img_micro_head);
            tv_micro_title = (TextView) itemView.findViewById(R.id.tv_micro_title);
            tv_micro_content = (TextView) itemView.findViewById(R.id.tv_micro_content);
        }
    }
}
