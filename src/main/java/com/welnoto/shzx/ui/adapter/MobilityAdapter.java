/*
 * Binds supply records into cards with a title, a rounded cover image, the supplier type and the
 * product offer, and each of the last two texts gets a fixed label in front. Each bind attaches a
 * click handler that passes the record and its position to the optional OnItemClickListener, so no
 * view tag is needed. add appends records and update replaces them, both refreshing the whole
 * list, and getDatas exposes the live list.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MobilityModel;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MobilityAdapter extends RecyclerView.Adapter<MobilityAdapter.ViewHolder> {
    private Context mContext;
    private static final String TAG = "MobilityAdapter";
    private List<MobilityModel.DataBean.RecordsBean> mDatas;
    private OnItemClickListener mItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(MobilityModel.DataBean.RecordsBean bean, int position);
    }

    public MobilityAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mobility, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click handler below captures bean and position, so a click reports the values from
        // this holder's most recent bind.
        final MobilityModel.DataBean.RecordsBean bean = mDatas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(bean, position);
                }
            }
        });
        holder.tvTitle.setText(bean.getTitle());
        // Only the first image is used as the cover; with no images, the default head drawable
        // goes through the same crop and 10-radius rounding so every card keeps the same shape.
        if (bean.getImgs() != null && bean.getImgs().size() > 0)
            Glide.with(mContext)
                    .load(bean.getImgs().get(0).getImgUrl())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        else
            Glide.with(mContext)
                    .load(R.drawable.default_head)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.ivCover);
        // String concatenation turns a null supplier type or payment into the text "null" after
        // the label.
        holder.tvSupplierType.setText("供应商类型：" + bean.getSupplierType());
        holder.tvOffer.setText("产品报价：" + bean.getPayment());

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<MobilityModel.DataBean.RecordsBean> getDatas() {
        // This returns the adapter's own list, so any change a caller makes to it bypasses the
        // refresh that add and update do.
        return mDatas;
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void add(List<MobilityModel.DataBean.RecordsBean> datas) {
        // New records go after the existing ones.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void update(List<MobilityModel.DataBean.RecordsBean> datas) {
        // Clearing first makes this a full replacement rather than an append.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 设置Item点击
     */
    public void setItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mItemClickListener = OnItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id shifts when records are inserted or removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;//标题
        ImageView ivCover;//封面
        TextView tvSupplierType;//供应商类型
        TextView tvOffer;//产品报价

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvSupplierType = itemView.findViewById(R.id.tvSupplierType);
            tvOffer = itemView.findViewById(R.id.tvOffer);

        }
    }

}
