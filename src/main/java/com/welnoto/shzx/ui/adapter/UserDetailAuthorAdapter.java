/*
 * Lists a user's published resources as RecyclerView rows built from MicroUserModel2.AuthorModel
 * entries. The caller fills the list with update or add, and each call redraws every row.
 * onCreateViewHolder registers the adapter itself as the click listener of every row root, and
 * onBindViewHolder stores the row position as the view tag that onClick reads back and passes to
 * OnItemClickListener. Binding shows the cover, the name, the click count, a single price picked
 * by media type with matching type icons, and the owner's name and avatar. The first row can also
 * show a "more" strip that opens UserDetailAuthorActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.ui.UserDetailAuthorActivity;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailAuthorAdapter extends RecyclerView.Adapter<UserDetailAuthorAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = UserDetailAuthorAdapter.class.getSimpleName();

    private LayoutInflater mInflater;

    private Context mContext;

    private OnItemClickListener mItemClickListener;

    /**
     * Row data, created empty in the constructor and only changed in place by add and update.
     */
    private List<MicroUserModel2.AuthorModel> mDatas;

    private Resources mResources;

    private int authUserId;

    private boolean showMore;

    /**
     * The constructor replaces this initial list with the caller's list, and no method in this
     * class reads it.
     */
    private List<MicroUserModel2.AuthorDetail> authorDetails = new ArrayList<MicroUserModel2.AuthorDetail>();

    public UserDetailAuthorAdapter(Context mContext, int authUserId, boolean showMore, List<MicroUserModel2.AuthorDetail> authorDetails) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
        this.authUserId = authUserId;
        this.showMore = showMore;
        this.authorDetails = authorDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.user_detail_author_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // One shared listener serves all rows; it learns which row was tapped from the position
        // tag set during binding.
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MicroUserModel2.AuthorModel data = mDatas.get(position);
        // Rewritten on each bind, so a recycled view always reports the position it currently
        // shows.
        holder.itemView.setTag(position);

        // Cover is drawn with 4-unit rounded corners, and circle_bg_white stands in when the load
        // fails.
        Glide.with(mContext).load(data.getImg())
                .dontAnimate().error(R.drawable.circle_bg_white)
                .transform(new GlideRoundTransform(mContext, 4))
                .into(holder.iv_book);
        holder.tv_book_name.setText(data.getName());
        // Appending "" turns the numeric count into text.
        holder.tv_click_count.setText(data.getClick_num() + "");

        List<MicroUserModel2.AuthorModel.BookTypeBean> bookType = data.getBookType();

        // Cleared first, so a recycled row keeps no old price when no type below matches.
        holder.tv_book_price.setText("");
        if (bookType != null && bookType.size() != 0) {
            boolean isVideo = false;
            boolean isVoice = false;
            boolean isBook = false;

            double video_price = 0;
            double voice_price = 0;
            double book_price = 0;

            // Type 2 counts as video, 1 as voice and 0 as book; other types are ignored, and if a
            // type repeats, its last price wins.
            for (int i = 0; i < bookType.size(); i++) {
                int type = bookType.get(i).getType();
                if (type == 2) {
                    video_price = bookType.get(i).getPrice();
                    isVideo = true;
                } else if (type == 1) {
                    voice_price = bookType.get(i).getPrice();
                    isVoice = true;
                } else if (type == 0) {
                    book_price = bookType.get(i).getPrice();
                    isBook = true;
                }
            }

            // Only one price is shown, with video taking precedence over voice, and voice over
            // book. For example, voice at 5.0 and book at 3.0 give "5.0" followed by the suffix,
            // since a double prints with one decimal place.
            if (isVideo && isVoice && isBook) {
                holder.tv_book_price.setText(video_price + "金豆");
            } else if (isVideo && isVoice) {
                holder.tv_book_price.setText(video_price + "金豆");
            } else if (isVideo && isBook) {
                holder.tv_book_price.setText(video_price + "金豆");
            } else if (isVideo) {
                holder.tv_book_price.setText(video_price + "金豆");
            } else if (isVoice && isBook) {
                holder.tv_book_price.setText(voice_price + "金豆");
            } else if (isVoice) {
                holder.tv_book_price.setText(voice_price + "金豆");
            } else if (isBook) {
                holder.tv_book_price.setText(book_price + "金豆");
            }

            // Each icon appears only for a type found in the loop, so several icons can show while
            // only one price does.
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
            // No types, or a null list, hides all three icons and leaves the price blank.
            holder.iv_video_icon.setVisibility(View.GONE);
            holder.iv_voice_icon.setVisibility(View.GONE);
            holder.iv_book_icon.setVisibility(View.GONE);
        }

        // Only position 0 can show the strip, and every other row hides it so recycled holders do
        // not carry it over.
        if (showMore && position == 0) {
            holder.rl_special_more.setVisibility(View.VISIBLE);
        } else {
            holder.rl_special_more.setVisibility(View.GONE);
        }

        holder.ll_special_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserDetailAuthorActivity.class);
                intent.putExtra("micro_auth_user_id", authUserId);
                mContext.startActivity(intent);
            }
        });

        // Tapping the detail area converts this entry with DataTransUtils and opens it in
        // ResourceShowActivity; this is separate from the row-level click in onClick.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceShowActivity.jumpActivity(mContext, DataTransUtils.getBookModel(data));
            }
        });
        MicroUserModel2.AuthorModel.UserInfoBean user_info = data.getUserInfo();
        // Without user info the name is blanked and the default head is loaded, so a recycled row
        // shows no previous owner.
        if (null != user_info) {
            holder.tv_user_name.setText(user_info.getNickname());
            Glide.with(mContext).load(user_info.getImage())
                    .dontAnimate().error(R.drawable.default_head)
                    .into(holder.rv_user);
        } else {
            holder.tv_user_name.setText("");
            Glide.with(mContext).load(R.drawable.default_head)
                    .dontAnimate()
                    .into(holder.rv_user);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag always holds an Integer from onBindViewHolder, and the cast unboxes it; no
            // listener means the tap is ignored.
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<MicroUserModel2.AuthorModel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<MicroUserModel2.AuthorModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so ids are tied to position and shift when rows are added or
        // cleared.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores the value and always uses one layout.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_special_more;
        LinearLayout ll_special_more;
        RelativeLayout rl_detail;
        ImageView iv_book;
        TextView tv_book_name;
        TextView tv_book_price;
        TextView tv_click_count;
        TextView tv_time;
        ImageView iv_video_icon;
        ImageView iv_voice_icon;
        ImageView iv_book_icon;
        TextView tv_user_name;
        RoundImageView rv_user;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_special_more = (RelativeLayout) itemView.findViewById(R.id.rl_special_more);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
            rl_detail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            iv_book = (ImageView) itemView.findViewById(R.id.iv_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_book_price = (TextView) itemView.findViewById(R.id.tv_book_price);
            tv_click_count = (TextView) itemView.findViewById(R.id.tv_click_count);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_video_icon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            iv_voice_icon = (ImageView) itemView.findViewById(R.id.iv_voice_icon);
            iv_book_icon = (ImageView) itemView.findViewById(R.id.iv_book_icon);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            rv_user = (RoundImageView) itemView.findViewById(R.id.rv_user);
        }
    }


}
