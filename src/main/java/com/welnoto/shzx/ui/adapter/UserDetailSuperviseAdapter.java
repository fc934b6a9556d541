/*
 * Lists an account's supervisory licences, one row per Regulatory entry, and opens a detail screen
 * when a row is tapped. Each row shows the licence logo, the issue time, and a line built from the
 * agency name, licence type and supervision number. The agency name is found by matching the
 * entry's agency id against the agencies in the UserDetailModel passed to the constructor. A tap
 * starts MyUserDetailSuperviseActivity with both the tapped entry and that whole model as extras.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.MyUserDetailSuperviseActivity;
import com.welnoto.shzx.utils.DateUtil;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailSuperviseAdapter extends RecyclerView.Adapter<UserDetailSuperviseAdapter.ViewHolder> {
    private static final String TAG = UserDetailSuperviseAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;
    private List<UserDetailModel2.Regulatory> mDatas;
    private OnItemClickListener mItemClickListener;
    /**
     * Used to look up agency names and passed on to the detail screen. It may be null, in which
     * case every agency name resolves to an empty string.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;

    public UserDetailSuperviseAdapter(Context mContext, UserDetailModel2.UserDetailModel detailModel) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.userDetailModel = detailModel;
    }

    public UserDetailSuperviseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.supervise_item_content, parent, false);
        UserDetailSuperviseAdapter.ViewHolder holder = new UserDetailSuperviseAdapter.ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final UserDetailSuperviseAdapter.ViewHolder holder, int position) {
        final UserDetailModel2.Regulatory data = mDatas.get(position);

        // Center-crops the image, then rounds it with a radius argument of 5; a failed load shows
        // default_head, and dontAnimate turns off the load animation.
        Glide.with(mContext).load(data.getLogo_url())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.jin_shi_head);

        // The start time text is turned into a timestamp and back into display text through
        // DateUtil, so the shown format comes from stampToDate, not from the source string.
        long time = DateUtil.dateToStamp2(data.getStart_time());

        holder.tv_time.setText("发证时间: " + DateUtil.stampToDate(time));
        // The line reads: agency name, a space, licence type, then a fixed label and the
        // supervision number. An unmatched agency id leaves the line starting with a space.
        holder.tv_license_plate.setText(getName(data.getAgency())
                + " " + data.getLicense_type() + "  监管号: " + data.getSupervision_number());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyUserDetailSuperviseActivity.class);
                // The receiving activity gets type 1, the tapped entry under data and the whole
                // detail model under data2.
                intent.putExtra("type", 1);
                intent.putExtra("data", data);
                intent.putExtra("data2", userDetailModel);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView jin_shi_head;
        TextView tv_time, tv_license_plate;

        public ViewHolder(View convertView) {
            super(convertView);
            jin_shi_head = convertView.findViewById(R.id.jin_shi_head);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_license_plate = convertView.findViewById(R.id.tv_license_plate);
        }
    }

    public void add(List<UserDetailModel2.Regulatory> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2.Regulatory> list) {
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
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Scans every agency without stopping, so when several share the id the last one wins. Returns
     * an empty string when there is no model, no agency list or no match.
     */
    private String getName(String id) {
        String agency = "";
        if (userDetailModel != null && userDetailModel.getAllAgency() != null) {
            for (UserDetailModel2.Agency inspection : userDetailModel.getAllAgency()) {
                if (inspection.getId().equals(id)) {
                    agency = inspection.getAgency_name();
                }
            }
        }

        return agency;
    }
}
