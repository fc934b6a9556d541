/*
 * Shows a list of BookDataModel entries in the same row layout and by the same display rules as
 * the plain book list. Each row has a rounded cover, a name, a price picked from the extend-info
 * list, media icons, and uploader info. add and update change mDatas and redraw every row. Binding
 * installs a click listener that checks the login state through AccountManager. Without a login it
 * opens LoginActivity; with one it converts the row through DataTransUtils.getBookModel and opens
 * ResourceShowActivity. The adapter's own onClick passes a row's position tag to a listener
 * registered through setItemClickListener.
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
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.model.BookListMoreModel;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BookListMoreAdapter extends RecyclerView.Adapter<BookListMoreAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BookListMoreAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BookListMoreModel.BookDataModel> mDatas;
    private Resources mResources;

    public BookListMoreAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter is set as the click listener of each new row; onBindViewHolder later
        // installs its own listener on the same view.
        View view = mInflater.inflate(R.layout.select_item_content2, parent, false);
        BookListMoreAdapter.ViewHolder holder = new BookListMoreAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(final BookListMoreAdapter.ViewHolder holder, int position) {
        final BookListMoreModel.BookDataModel data = mDatas.get(position);
        // onClick reads this tag back as the row position. It is set on every bind because
        // recycled views change position.
        holder.itemView.setTag(position);


        // The cover gets corners of radius 4 from GlideRoundTransform; circle_bg_white appears if
        // loading fails.
        Glide.with(mContext).load(data.getImg())
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .transform(new GlideRoundTransform(mContext, 4))
                .into(holder.iv_book);


        holder.tv_book_name.setText(data.getName());

        // The price is cleared first so a recycled row does not keep an old price when no known
        // type sets a new one.
        holder.tv_book_price.setText("");
        List<BookListModel.ExtendInfoModel> list = data.getExtendInfo();
        if (null != list && list.size() != 0) {
            double price0 = 0;
            double price1 = 0;
            double price2 = 0;
            boolean isVideo = false;
            boolean isVoice = false;
            boolean isBook = false;
            // Type 2 marks video and sets price0, type 1 marks voice and sets price1, and type 0
            // marks book and sets price2. Other types change nothing, and for a repeated type the
            // last entry's price is kept.
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).getType();
                if (2 == type) {
                    price0 = list.get(i).getPrice();
                    list.get(i).getBook_id();
                    isVideo = true;
                } else if (1 == type) {
                    price1 = list.get(i).getPrice();
                    list.get(i).getBook_id();
                    isVoice = true;
                } else if (0 == type) {
                    price2 = list.get(i).getPrice();
                    list.get(i).getBook_id();
                    isBook = true;
                }
            }

            // The price is taken from video first, then voice, then book. For example, with only
            // type 0 at price 12.5, the text becomes "12.5金豆".
            if (isVideo && isVoice && isBook) {
                holder.tv_book_price.setText(price0 + "金豆");
            } else if (isVideo && isVoice) {
                holder.tv_book_price.setText(price0 + "金豆");
            } else if (isVideo && isBook) {
                holder.tv_book_price.setText(price0 + "金豆");
            } else if (isVideo) {
                holder.tv_book_price.setText(price0 + "金豆");
            } else if (isVoice && isBook) {
                holder.tv_book_price.setText(price1 + "金豆");
            } else if (isVoice) {
                holder.tv_book_price.setText(price1 + "金豆");
            } else if (isBook) {
                // When no known type is present, the price text stays empty.
                holder.tv_book_price.setText(price2 + "金豆");
            }


            // Every icon's visibility is set on each bind, so recycled rows always match their
            // current entry.
            if (isVideo) {
                holder.iv_video_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_video_icon.setVisibility(View.GONE);
            }
            if (isVoice) {
                holder.iv_voice_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_voice_icon.setVisibility(View.GONE);
            }
            if (isBook) {
                holder.iv_book_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_book_icon.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list hides all three icons and leaves the price text empty.
            holder.iv_video_icon.setVisibility(View.GONE);
            holder.iv_voice_icon.setVisibility(View.GONE);
            holder.iv_book_icon.setVisibility(View.GONE);
        }

        BookListModel.UserInfoModel userInfoModel = data.getUserInfo();
        // Without user info, the name is cleared and the default avatar is shown.
        if (null != userInfoModel) {
            holder.tv_user_name.setText(userInfoModel.getNickname());
            // A failed avatar load falls back to default_head.
            Glide.with(mContext).load(userInfoModel.getImage())
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(holder.rv_user);
        } else {
            holder.tv_user_name.setText("");
            Glide.with(mContext).load(R.drawable.default_head)
                    .dontAnimate()
                    .into(holder.rv_user);
        }

        // This listener replaces the one set in onCreateViewHolder. It uses the row model captured
        // at bind time and converts it to the type that ResourceShowActivity.jumpActivity takes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.instance().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    ResourceShowActivity.jumpActivity(mContext, DataTransUtils.getBookModel(data));
                }
            }
        });
    }

    /**
     * Casts the view tag back to the bound position and reports it, but only when a listener is
     * set.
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
     * With the position as the view type, each position gets its own holder pool, and
     * onCreateViewHolder inflates the same layout for every type.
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

    /**
     * Holds the row's views, looked up once when the holder is created, so binding only changes
     * their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book;
        TextView tv_book_name;
        TextView tv_book_price;
        TextView tv_user_name;
        RoundImageView rv_user;
        ImageView iv_video_icon;
        ImageView iv_voice_icon;
        ImageView iv_book_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_book = itemView.findViewById(R.id.iv_book);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_book_price = itemView.findViewById(R.id.tv_book_price);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            rv_user = itemView.findViewById(R.id.rv_user);
            iv_video_icon = itemView.findViewById(R.id.iv_video_icon);
            iv_voice_icon = itemView.findViewById(R.id.iv_voice_icon);
            iv_book_icon = itemView.findViewById(R.id.iv_book_icon);
        }
    }

    /**
     * Adds the rows after the existing ones and redraws everything. A null list makes
     * ArrayList.addAll throw.
     */
    public void add(List<BookListMoreModel.BookDataModel> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given list and redraws.
     */
    public void update(List<BookListMoreModel.BookDataModel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setItemClickListener is called. Taps are reported only after that.
     */
    private OnItemClickListener mItemClickListener = null;

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
