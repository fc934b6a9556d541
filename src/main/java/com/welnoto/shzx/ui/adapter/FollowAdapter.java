/*
 * Lists users for one of two screens, chosen by the type given to the constructor: people the
 * account follows (0) or its fans (1). Each row shows an avatar, a nickname and a follow button
 * whose label and colour come from the screen type and, for fans, from the item's status. Tapping
 * the button sends an attention request for the current account. On the following screen a success
 * removes the row; on the fans screen it flips the item's status. Tapping the row reports its
 * position to the listener and opens the user's detail screen.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.FollowModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener and forwards a row's tag position to OnItemClickListener.
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = FollowAdapter.class.getSimpleName();
    private List<FollowModel.Follow> mDatas;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Resources mResources;
    //0 关注的人
    //1 我的粉丝
    private int type;


    public FollowAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;

    }

    @Override
    public FollowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener set here on the row is replaced in onBindViewHolder by one that still calls
        // onClick, so the item listener fires either way.
        View view = mInflater.inflate(R.layout.follow_item_head_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FollowModel.Follow data = mDatas.get(position);
        // This tag is the position that onClick reads back as an Integer, so it must be set on
        // every bind.
        holder.itemView.setTag(position);

        holder.img_follow_head.setType(0);

        Glide.with(mContext).load(data.getImage())
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.img_follow_head);

        holder.tv_follow_title.setText(data.getNickname());


        // On the following screen every row shows the followed label. On the fans screen, status
        // "2" shows the blue follow label and any other status shows the followed label.
        if(this.type == 0){ //关注的人
            holder.tv_black.setText("已关注");
            holder.tv_black.setTextColor(mResources.getColor(R.color.light_black_5));

        }else{ //我的粉丝
            Log.d(TAG, "粉丝状态===" + data.toString());
            if(data.getStatus().equals("2")){
                holder.tv_black.setText("关注");
                holder.tv_black.setTextColor(mResources.getColor(R.color.friends_main_blue));

            }else{
                holder.tv_black.setText("已关注");
                holder.tv_black.setTextColor(mResources.getColor(R.color.light_black_5));
            }



        }


        //取消关注
        holder.ll_follow_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The following screen always sends 1 and drops the row on success. The fans
                // screen sends 2 for status "2" and 1 otherwise. Example: a fan with status "2"
                // sends 2; on success requestFollow2 sets the status to "1", so the row redraws
                // with the followed label.
                if(FollowAdapter.this.type == 0){ //关注页面
                    requestFollow(position, data.getId());

                }else{
                    int status = data.getStatus().equals("2")?2:1;
                    //1 表示已关注  2 表示未关注
                    requestFollow2(position, data.getId(), status);
                }
            }
        });

        // This replaces the row listener from onCreateViewHolder. The tag position goes to the
        // item listener first, then the detail screen opens with the user's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FollowAdapter.this.onClick(view);

                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position,
        // and each distinct position inflates its own row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends items and redraws all rows; list must not be null, since ArrayList.addAll throws on
     * null.
     */
    public void add(List<FollowModel.Follow> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the same list object and redraws all rows.
     */
    public void update(List<FollowModel.Follow> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Reads the position stored by onBindViewHolder; it is called from the row listener set on
     * each bind.
     */
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView img_follow_head;
        TextView tv_follow_title;
        LinearLayout ll_follow_cancel;
        TextView tv_black;

        public ViewHolder(View itemView) {
            super(itemView);
            img_follow_head = (RoundImageView) itemView.findViewById(R.id.img_follow_head);
            tv_follow_title = (TextView) itemView.findViewById(R.id.tv_follow_title);
            ll_follow_cancel = (LinearLayout) itemView.findViewById(R.id.ll_follow_cancel);

            tv_black = (TextView) itemView.findViewById(R.id.tv_black);

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }


    /**
     * 请求关注页面 的
     * state:2:关注
     * 状态:1:取消关注
     */
    private void requestFollow(final int item, int state_data_id) {

        int userId = AccountManager.instance().getAccountUid();
        final FollowModel.Follow target = mDatas.get(item);

        // The id sent is the listed user's id, and the state is always 1, whatever the row shows.
        WebFactory.getInstance().attention(userId, state_data_id, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model o) {
                // Only code 1 counts as success; any other code shows the server message and
                // leaves the list unchanged.
                if (o != null && o.getCode() == 1) {
                    // Removal is by the item captured when the request was sent. The full refresh
                    // rebinds the remaining rows, so they capture their new positions.
                    mDatas.remove(target);
                    notifyDataSetChanged();

                } else {
                    ToastUtil.getInstance(mContext).showToast(o.getMsg());
                }


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求我的粉丝界面 的
     * state_data状态:2:关注
     * 1:取消关注
     */
    private void requestFollow2(final int item, int state_data_id, int state) {

        int userId = AccountManager.instance().getAccountUid();

        // The request runs on io, and its result arrives on the main thread, where the list is
        // changed and redrawn.
        WebFactory.getInstance().attention(userId, state_data_id, state).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model o) {
                // A null body or a code other than 1 leaves the status as it was.
                if (o == null || o.getCode() != 1) {
                    if (o != null) {
                        ToastUtil.getInstance(mContext).showToast(o.getMsg());
                    }
                    return;
                }
                //改变item
                FollowModel.Follow data = mDatas.get(item);
                // The status toggles: "2" becomes "1", and any other value becomes "2".
                if (data.getStatus().equals("2")) {
                    data.setStatus("1");
                } else {
                    data.setStatus("2");
                }
                notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
