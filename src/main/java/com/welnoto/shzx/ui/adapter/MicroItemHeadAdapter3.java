/*
 * Binds a list of authenticated users into rows that show a rounded avatar, the nickname and the
 * attestation tag. Each new row first gets the adapter itself as its click handler. Every bind
 * replaces that handler with one that opens MicroUserDetailActivity2 for the row's user id and
 * then forwards to the adapter's onClick. That method reports the row position, stored in the view
 * tag, to the optional OnItemClickListener. Data comes in only through add, which appends, or
 * update, which replaces, and both refresh the whole list.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.welnoto.shzx.model.MicroAuthUserModel;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MicroItemHeadAdapter3 extends RecyclerView.Adapter<MicroItemHeadAdapter3.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "MicroItemHeadAdapter3";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MicroAuthUserModel.MicroAuthUser> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;
    private int type;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public MicroItemHeadAdapter3(Context context, int type) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.micro_item_head_content, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // 设置点击事件
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MicroAuthUserModel.MicroAuthUser data = mDatas.get(position);

        // The tag holds the bound position as an Integer, and onClick casts it back, so it has to
        // be set on every bind before any click can happen.
        holder.itemView.setTag(position);
        // 用圆角头像
        Glide.with(mContext)
                .load(data.getImage())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,5))
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_micro_head);
        holder.tv_micro_title.setText(data.getNickname());
        holder.tv_micro_content.setText(data.getAttestation_tag());

        // 设置Item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens first; the outer listener is told afterwards through
                // onClick with this same view, whose tag is the position set above.
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
                MicroItemHeadAdapter3.this.onClick(v);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null){
            // The position comes from the tag set in onBindViewHolder; with no listener set, a
            // click only opens the detail screen.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are added or removed before
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // for example, the holder made for row 3 is never rebound to row 4.
        return position;
    }

    @Override
    public int getItemCount() {
        // mDatas is created in the constructor, so the zero branch is only a guard.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 添加数据
     * @param datas
     */
    public void add(List<MicroAuthUserModel.MicroAuthUser> datas){
        // New users go after the existing rows.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     * @param datas
     */
    public void update(List<MicroAuthUserModel.MicroAuthUser> datas){
        // Clearing first makes this a full replacement; for example, three rows updated with a
        // list of two leave two rows.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**设置Item点击*/
    public void setItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mItemClickListener = OnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img_micro_head;
        TextView tv_micro_title, tv_micro_content;
        public ViewHolder(View itemView) {
            super(itemView);
            img_micro_head = (ImageView) itemView.findViewById(R.id.img_micro_head);
            tv_micro_title = (TextView) itemView.findViewById(R.id.tv_micro_title);
            tv_micro_content = (TextView) itemView.findViewById(R.id.tv_micro_content);
        }
    }
    
}
