/*
 * Lists book categories, each row showing the category name, a nested one-column list of its books
 * and a "more" button. Each bind builds a fresh BookItemAdapter for the nested list and fills it
 * from the category's books, with a cap unless the category is the guess-you-like one. The more
 * button opens BookListMoreActivity with the category title and a type code. A tap on the row
 * itself reports its position, carried in the view tag, to the registered OnItemClickListener.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.ui.BookListMoreActivity;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BookAdapter";

    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Categories shown, one per row; add appends and update replaces.
     */
    private List<BookListModel.BookTypeModel> mDatas;

    public BookAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.book_content, viewGroup, false);

        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The tag carries the position that onClick unboxes and passes to the item listener.
        holder.itemView.setTag(position);
        final BookListModel.BookTypeModel model = mDatas.get(position);
        holder.tv_title_special.setText(model.getCategory_name());

        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        // A single-span grid lays the category's books out as one column.
        holder.re_select_RecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the inner list moves with the outer list instead of scrolling
        // on its own.
        holder.re_select_RecyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter on each bind keeps a reused holder from showing the previous
        // category's books.
        BookItemAdapter bookItemAdapter = new BookItemAdapter(mContext);
        holder.re_select_RecyclerView.getItemAnimator().setChangeDuration(300);
        holder.re_select_RecyclerView.getItemAnimator().setMoveDuration(300);
        holder.re_select_RecyclerView.setAdapter(bookItemAdapter);

        String type = model.getIs_like();
        List<BookListModel.BookModel> comList = model.getComList();
        List<BookListModel.BookModel> models = new ArrayList<>();
        // Guess-you-like categories (non-empty is_like) show every book. Other categories add a
        // book only while the check size <= 3 passes, so sizes 0 through 3 each admit one more and
        // the list stops at four.
        if(comList != null && comList.size() != 0) {
            for (int i = 0; i < comList.size(); i++) {
                if (!TextUtils.isEmpty(type)) { // 猜你喜欢
                    models.add(comList.get(i));
                } else { // 其他
                    if (models.size() <= 3) {
                        models.add(comList.get(i));
                    }
                }
            }
        }
        bookItemAdapter.update(models);

        holder.ll_special_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookListMoreActivity.class);
                intent.putExtra("title", model.getCategory_name());
                // The type extra comes from the first non-empty flag in the order like, hot,
                // editor's pick, new, best-selling. Integer.valueOf throws NumberFormatException
                // on non-numeric text, and if every flag is empty no type extra is sent.
                if (!TextUtils.isEmpty(model.getIs_like())) { // 猜你喜欢
                    intent.putExtra("type", Integer.valueOf(model.getIs_like()));
                } else if (!TextUtils.isEmpty(model.getIs_hot())) { // 热门推荐
                    intent.putExtra("type", Integer.valueOf(model.getIs_hot()));
                } else if (!TextUtils.isEmpty(model.getIs_commend())) { // 编辑推荐
                    intent.putExtra("type", Integer.valueOf(model.getIs_commend()));
                } else if (!TextUtils.isEmpty(model.getIs_new())) { // 最新出版
                    intent.putExtra("type", Integer.valueOf(model.getIs_new()));
                } else if (!TextUtils.isEmpty(model.getIs_hot_sale())) { // 热销图书
                    intent.putExtra("type", Integer.valueOf(model.getIs_hot_sale()));
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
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
        // Each position is its own view type, so holders are reused only at the same position.
        return position;
    }

    public void add(List<BookListModel.BookTypeModel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<BookListModel.BookTypeModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title_special;

        RecyclerView re_select_RecyclerView;

        LinearLayout ll_special_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title_special = (TextView) itemView.findViewById(R.id.tv_title_special);
            re_select_RecyclerView = (RecyclerView) itemView.findViewById(R.id.re_select_RecyclerView);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
