/*
 * Shows book detail entries as a list, binding each entry's name, publisher, price, description
 * and author into one row. A row's position is stored as its view tag on every bind, and a row tap
 * forwards that position to the registered OnItemClickListener. Data comes in through add, which
 * appends, or update, which replaces; both redraw every row.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BookDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书详情
 *
 */
public class BookDetailAdapter extends RecyclerView.Adapter<BookDetailAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BookDetailAdapter";

    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Rows in display order; the list starts empty and is only changed through add and update.
     */
    private List<BookDetailModel.BookDetail> mDatas;
    private Resources mResources;

    public BookDetailAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.book_detail_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per inflated row: the adapter handles the click by reading the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BookDetailModel.BookDetail bookDetail = mDatas.get(position);

        // Set on every bind because holders are reused; onClick unboxes this tag as an Integer.
        holder.itemView.setTag(position);

        holder.tv_book_detail_title.setText(bookDetail.getName());
        // The publisher goes into the description field, while the book's description fills the
        // content view.
        holder.tv_book_detail_description.setText(bookDetail.getPublish());
        // Price is shown after a yuan sign, e.g. 39.8 shows as ¥ 39.8.
        holder.tv_book_detail_price.setText("¥ " + bookDetail.getPrice());
        holder.tv_book_detail_content.setText(bookDetail.getDescription());
        holder.tv_book_detail_authorName.setText("作者: " + bookDetail.getAuthor());
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener a tap does nothing.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so a holder is reused only at its own position.
        return position;
    }

    public void add(List<BookDetailModel.BookDetail> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<BookDetailModel.BookDetail> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_detail_title, tv_book_detail_description;
        TextView tv_book_detail_authorName, tv_book_detail_price, tv_book_detail_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_book_detail_title = (TextView) itemView.findViewById(R.id.tv_book_detail_title);
            tv_book_detail_description = (TextView) itemView.findViewById(R.id.tv_book_detail_description);
            tv_book_detail_authorName = (TextView) itemView.findViewById(R.id.tv_book_detail_authorName);
            tv_book_detail_price = (TextView) itemView.findViewById(R.id.tv_book_detail_price);
            tv_book_detail_content = (TextView) itemView.findViewById(R.id.tv_book_detail_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
