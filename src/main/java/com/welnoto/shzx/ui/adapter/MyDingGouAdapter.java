/*
 * Shows subscribed items of any type that implements IDataBean, each with a rounded cover, a
 * circular avatar, a user name, a title and one action button. The style field picks the button.
 * With style 1 it shows the unsubscribe text and button clicks go to onUnSubscribe. Any other
 * value shows the continue-reading text, a type icon for DingGouModel items, and sends clicks to
 * onReadContinue. Tapping the row itself always calls onReadContinue. setDataList holds the list
 * by reference without refreshing, and the listener must be set before the first click because the
 * handlers call it without a null check.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.DingGouModel;
import com.welnoto.shzx.widget.GlideCircleTransform;
import com.welnoto.shzx.widget.GlideRoundTransform;

import java.util.List;

public class MyDingGouAdapter extends RecyclerView.Adapter<MyDingGouAdapter.ViewHolder> {


    private Context mContext;
    /**
     * The style is read both when binding and when the button is clicked, so changing it without a
     * refresh lets the button text and its action disagree until the rows are rebound.
     */
    private int style=1;//1 显示取消订阅，其他显示继续阅读

    /**
     * This stays null until setDataList is called, and getItemCount reports zero until then.
     */
    private List<IDataBean> dataList;

    public MyDingGouAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<IDataBean> getDataList() {
        return dataList;
    }

    public MyDingGouAdapter setDataList(List<IDataBean> dataList) {
        // The list is stored as given and this returns the adapter for chaining; the caller must
        // notify the adapter for the rows to change.
        this.dataList = dataList;
        return this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIVAlbum, mIVHead, mIVType;

        private TextView mTVTitle, mTVNumCoin, mTVSubscribe, mTVUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIVAlbum = (ImageView) itemView.findViewById(R.id.img_album);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTVNumCoin = (TextView) itemView.findViewById(R.id.tv_num_coin);
            mTVSubscribe = (TextView) itemView.findViewById(R.id.tv_subscribe);
            mIVHead = (ImageView) itemView.findViewById(R.id.iv_head);
            mTVUserName = (TextView) itemView.findViewById(R.id.tv_user_nickName);
            mIVType = (ImageView) itemView.findViewById(R.id.iv_type);
        }
    }

    @Override
    public MyDingGouAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyDingGouAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resource_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(MyDingGouAdapter.ViewHolder holder, int position) {
        // bean and position are captured by both click handlers below, so each click reports this
        // bind's item and position.
        final IDataBean bean = dataList.get(position);
        Glide.with(mContext)
                .load(bean.getImg())
                .transform(new GlideRoundTransform(mContext, 4))
                .into(holder.mIVAlbum)
        ;
        Glide.with(mContext)
                .load(bean.getUserHead())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mIVHead)
        ;
        holder.mTVUserName.setText(bean.getUserName());
        // Clearing the type icon first means a recycled holder never keeps its previous item's
        // icon, and style 1 rows and unmatched book types stay blank.
        holder.mIVType.setImageResource(0);
        if (style==1) {
            holder.mTVSubscribe.setText("取消订阅");
        }else {
            holder.mTVSubscribe.setText("继续阅读");
            if (bean instanceof DingGouModel) {
                // Only book types 0, 1 and 2 set an icon. Any other value, or a bean that is not a
                // DingGouModel, leaves the icon cleared.
                switch (((DingGouModel) bean).getBook_type()) {
                    case 0:
                        holder.mIVType.setImageResource(R.drawable.icon_book_white);
                        break;
                    case 1:
                        holder.mIVType.setImageResource(R.drawable.icon_audio_white);
                        break;
                    case 2:
                        holder.mIVType.setImageResource(R.drawable.icon_video_white);
                        break;
                }
            }
        }


        // The coin count is always hidden, and the button gets the same blue text and stroke
        // whatever the style.
        holder.mTVNumCoin.setVisibility(View.GONE);
        holder.mTVSubscribe.setTextColor(Color.parseColor("#0e7cf4"));
        holder.mTVSubscribe.setBackgroundResource(R.drawable.bg_style_stroke_blue);
        /**
         *订阅按钮
         */
        holder.mTVSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style is read at click time, not taken from the bind, so this picks the
                // action for the style as it is now.
                if (style==1){
                    //取消订阅
                    onItemClickListener.onUnSubscribe(bean,position);
                }else {
                    //继续阅读
                    onItemClickListener.onReadContinue(bean,position);
                }
            }
        });
        holder.mTVTitle.setText(bean.getName());
        /**
         *点击条目继续阅读
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap calls onReadContinue even in style 1, where the button itself
                // unsubscribes.
                onItemClickListener.onReadContinue(bean,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Every row is drawn only through these four getters; the type icon also needs the item to be
     * a DingGouModel.
     */
    public interface IDataBean {

        String getImg();

        String getUserHead();

        String getName();

        String getUserName();

    }


    public void setStyle(int style) {
        // The new style applies to clicks at once, but to button text and icons only when rows are
        // next bound.
        this.style = style;
    }
    public int getStyle() {
        return style;
    }

    /**
     * This must be set before any click; both handlers in onBindViewHolder call it directly.
     */
    private OnItemClickListener onItemClickListener;

    public MyDingGouAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener{
        /**
         * The item and position come from the bind that created the button's handler.
         */
        void onUnSubscribe(IDataBean bean,int pos);
        void onReadContinue(IDataBean bean,int pos);
    }
}
