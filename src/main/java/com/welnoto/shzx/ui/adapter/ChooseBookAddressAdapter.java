/*
 * Lists the saved addresses so one can be picked for an order, ticking the row whose id equals the
 * id given to the constructor. Each row carries its position as a view tag. The adapter itself is
 * the click listener for every row and reads the tag back to report the position. update replaces
 * the rows, and getAddressDetail looks up the ticked id again in the current rows. Because the
 * tick follows the id rather than a position, a reload keeps it on the same address.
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

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.OrderDetailModel;
import com.welnoto.shzx.ui.AddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved addresses to choose from. The one whose id is the order's current address is ticked.
 * A tap on a row reports its position; "编辑" opens AddressActivity in edit mode (type 1) with the
 * row as "info".
 */
public class ChooseBookAddressAdapter extends RecyclerView.Adapter<ChooseBookAddressAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderDetailModel.AddressDetail> mDatas;
    private OnItemClickListener mItemClickListener;
    /**
     * Never changes after construction, so a tap does not move the tick; what a pick does is up to
     * the listener.
     */
    private int id;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * @param id the id of the address the order holds now, -1 for none
     */
    public ChooseBookAddressAdapter(Context context, int id) {
        this.mContext = context;
        this.id = id;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_book_address_adapter, parent, false);
        // Every row shares one listener, this adapter. The position comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderDetailModel.AddressDetail data = mDatas.get(position);
        // The tag is set again each time a holder is reused, so it always matches the row on
        // screen.
        holder.itemView.setTag(position);
        holder.tv_name.setText(data.getName());
        holder.tv_phone.setText(data.getTelephone());
        // City and street are joined with no separator between them.
        holder.tv_address.setText(data.getCity() + data.getAddress());
        // With an id of -1, no row is ticked unless an address actually has that id.
        holder.img_check.setImageResource(data.getId() == id ? R.drawable.check_selected : R.drawable.check_normal);
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("info", data);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Reads back the Integer tag set in onBindViewHolder.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void update(List<OrderDetailModel.AddressDetail> list) {
        // Clears the rows before adding, so a null list leaves the list empty.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<OrderDetailModel.AddressDetail> getmDatas() {
        return mDatas;
    }

    /**
     * The current address as last loaded (edits included), or null if it is no longer listed.
     */
    public OrderDetailModel.AddressDetail getAddressDetail() {
        // A linear search; the first row with a matching id wins.
        for (OrderDetailModel.AddressDetail detail : mDatas) {
            if (detail.getId() == id) {
                return detail;
            }
        }
        return null;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_check;
        TextView tv_name, tv_phone, tv_address, tv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            img_check = (ImageView) itemView.findViewById(R.id.img_choose_address_check);
            tv_name = (TextView) itemView.findViewById(R.id.tv_choose_address_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_choose_address_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_choose_address_address);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_choose_address_edit);
        }
    }
}
