/*
 * Shows order entries in a RecyclerView. Each row shows the delivery number, order time, cover,
 * name, publisher, author, total amount, and a shipment badge whose text, color and background
 * depend on the status. add appends to mDatas, update replaces it, and both redraw every row. The
 * adapter stays the row click listener set in onCreateViewHolder, because binding installs no
 * other listener. A tap casts the position tag stored during binding and passes it to the listener
 * set through setItemClickListener.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

public class BookOrderAdapter extends RecyclerView.Adapter<BookOrderAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "BookOrderAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderListModel.OrderBook> mDatas;
    private Resources mResources;

    public BookOrderAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public BookOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.book_order_item_content, parent, false);
        BookOrderAdapter.ViewHolder holder = new BookOrderAdapter.ViewHolder(view);
        // Row taps go to onClick for every row, because onBindViewHolder does not replace this
        // listener.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BookOrderAdapter.ViewHolder holder, int position) {
        final OrderListModel.OrderBook data = mDatas.get(position);
        // onClick reads this tag back as the tapped position. It is set on every bind because
        // recycled views change position.
        holder.itemView.setTag(position);

        // TextUtils.isEmpty is true for both null and "", so either one shows the label followed
        // by nothing.
        String deliveryId = (TextUtils.isEmpty(data.getDelivery_id())) ? "" : data.getDelivery_id();
        holder.tv_logistics.setText("物流编号: " + deliveryId);
        holder.tv_time.setText("下单时间: " + data.getCreated_at());


        // The cover is loaded without rounding; circle_bg_white appears if loading fails.
        Glide.with(mContext).load(data.getImg_info())
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_book_head);

        holder.tv_username.setText(data.getName());
        holder.tv_press.setText(data.getPublish());
        holder.tv_authName.setText("作者:" + data.getAuthor());
        holder.tv_book_price.setText("总金额: ¥ " + data.getTotal_price());
        int status = data.getStatus();
        //0是未发货，其他是已发货
        if (0 == status) {
            holder.tv_book_shipments.setText("未发货");
            holder.tv_book_shipments.setTextColor(mResources.getColor(R.color.blue));
            holder.tv_book_shipments.setBackground(mResources.getDrawable(R.drawable.book_order_light_bg2));
        } else {
            holder.tv_book_shipments.setText("已发货");
            holder.tv_book_shipments.setTextColor(mResources.getColor(R.color.light_black_5));
            holder.tv_book_shipments.setBackground(mResources.getDrawable(R.drawable.book_order_light_bg));
        }
    }


    /**
     * Reports the bound position from the tag to the listener, or does nothing while none is set.
     */
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives each position its own holder pool;
     * onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when mDatas is null.
        return (null != mDatas) ? mDatas.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_logistics;
        TextView tv_time;
        ImageView img_book_head;
        TextView tv_username;
        TextView tv_press;
        TextView tv_authName;
        TextView tv_book_price;
        TextView tv_book_shipments;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_logistics = itemView.findViewById(R.id.tv_logistics);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_book_head = itemView.findViewById(R.id.img_book_head);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_press = itemView.findViewById(R.id.tv_press);
            tv_authName = itemView.findViewById(R.id.tv_authName);
            tv_book_price = itemView.findViewById(R.id.tv_book_price);
            tv_book_shipments = itemView.findViewById(R.id.tv_book_shipments);
        }
    }

    /**
     * Appends the orders and redraws the whole list. A null list makes ArrayList.addAll throw.
     */
    public void add(List<OrderListModel.OrderBook> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears the existing orders first, so only the given list is shown afterward.
     */
    public void update(List<OrderListModel.OrderBook> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setItemClickListener is called. onClick reports taps only after that.
     */
    private OnItemClickListener mItemClickListener = null;

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
