/*
 * Shows a list of flash news items in a RecyclerView, binding each one to a single shared row
 * layout whose title and image strip are shown or hidden by the item's type. The list is filled by
 * add or replaced by update, and both redraw every row. Taps open the author's detail screen or a
 * web page for the source link, or report an image slot to the listener. A like tap sends a
 * request whose main-thread response finds the item by id, changes its count and flag in place and
 * redraws. A share tap posts the item on the RxBus instead of handling it here.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.FlashModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.ui.WebViewActivity;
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
 * mDatas is owned by the adapter, but add and update copy only references, so the item objects are
 * shared with the caller and the like response edits them in place.
 */
public class FlashShowAdapter extends RecyclerView.Adapter<FlashShowAdapter.ViewHolder>
{
    private static final String TAG = FlashShowAdapter.class.getSimpleName();
    private List<FlashModel.Flash> mDatas;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Resources mResources;

    /**
     * These are the values of getType that pick the row variant; all three share one layout and
     * differ only in which views the switch in onBindViewHolder shows.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;


    public FlashShowAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type inflates the same layout, so the look of each type is set on every bind
        // rather than here.
        View view = mInflater.inflate(R.layout.flash_show_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returns the item's own type, so RecyclerView reuses a holder only for items of the same
        // type.
        return mDatas.get(position).getType();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {


        // Each visibility below is set in both branches, because a recycled holder still shows the
        // state of the item it was last bound to.
        final FlashModel.Flash data = mDatas.get(position);
        holder.itemView.setTag(position);

        int type = data.getType();
        holder.img_flash_head.setRoundRadius(0);

        // If the avatar fails to load, default_head is shown in its place.
        Glide.with(mContext).load(data.getImage())
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.img_flash_head);

        // Tapping the avatar opens the detail screen for the item's auth_id.
        holder.img_flash_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                intent.putExtra("micro_auth_user_id", data.getAuth_id());
                mContext.startActivity(intent);
            }
        });


        // A non-empty title is rendered as HTML, so tags in it become styling; the switch below
        // can override this visibility by type.
        if (TextUtils.isEmpty(data.getTitle()))
        {
            holder.tv_flash_title.setVisibility(View.GONE);
        }
        else
        {
            holder.tv_flash_title.setVisibility(View.VISIBLE);
            holder.tv_flash_title.setText(Html.fromHtml(data.getTitle()));
        }

        //时间
        holder.tv_flash_time.setText(data.getMinutes());

        //设置 内容
        holder.tv_flash_content.setText(data.getContent());


        //设置 点赞数量
        holder.tv_flash_fabulous_num.setText(String.valueOf(data.getHits()));


        // With no source link the button is hidden, so a listener left on a recycled holder by an
        // earlier item cannot be reached; when shown, it gets a new listener for this item.
        if(TextUtils.isEmpty(data.getOrigin_link())){
            holder.img_flash_link.setVisibility(View.GONE);
        }else{
            holder.img_flash_link.setVisibility(View.VISIBLE);
            holder.img_flash_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The raw title, not the HTML-rendered one, becomes the page title; the fixed
                    // fallback is used when the title is empty.
                    intent.putExtra("webView_title", TextUtils.isEmpty(data.getTitle())?"快讯":data.getTitle());
                    intent.putExtra("webView_url", data.getOrigin_link());
                    mContext.startActivity(intent);
                }
            });
        }

        // is_praise 1 means liked; any other value shows the not-liked icon.
        if (data.getIs_praise() == 1) {
            //点赞 了
            holder.img_flash_fabulous.setBackground(mResources.getDrawable(R.drawable.have_fabulous));
        } else {
            holder.img_flash_fabulous.setBackground(mResources.getDrawable(R.drawable.no_fabulous));
        }

        //根据类型设置不同的View问题
        switch (type) {
            // This runs after the title block, so type 1 hides the title and type 2 shows it
            // whatever the title text is. Type 3 keeps the earlier choice based on whether the
            // title is empty.
            case TYPE_1:
                /**
                 * 第一种类型 标题 和 图片 没有
                 */
                holder.tv_flash_title.setVisibility(View.GONE);
                holder.re_img_flash.setVisibility(View.GONE);
                break;
            case TYPE_2:
                /**
                 * 第二种类型 标题 和 图片有  不过有可能 是小 中 大 区别
                 */
                holder.tv_flash_title.setVisibility(View.VISIBLE);
                holder.re_img_flash.setVisibility(View.VISIBLE);
                // Up to three images are loaded. For a null or empty list the image row is
                // hidden.
                if (data.getImageArr() != null) {
                    // Unused slots are made INVISIBLE rather than GONE, so they keep their space
                    // in the row and the shown images keep their places.
                    if (data.getImageArr().size() == 1) {
                        Glide.with(mContext).load(data.getImageArr().get(0).getImgurl())
                                .dontAnimate()
                                .into(holder.img_flash_1);
                        holder.img_flash_1.setVisibility(View.VISIBLE);
                        holder.img_flash_2.setVisibility(View.INVISIBLE);
                        holder.img_flash_3.setVisibility(View.INVISIBLE);
                    } else if (data.getImageArr().size() == 2) {
                        Glide.with(mContext).load(data.getImageArr().get(0).getImgurl())
                                .dontAnimate()
                                .error(R.drawable.default_head)
                                .into(holder.img_flash_1);
                        Glide.with(mContext).load(data.getImageArr().get(1).getImgurl())
                                .dontAnimate()
                                .error(R.drawable.default_head)
                                .into(holder.img_flash_2);
                        holder.img_flash_1.setVisibility(View.VISIBLE);
                        holder.img_flash_2.setVisibility(View.VISIBLE);
                        holder.img_flash_3.setVisibility(View.INVISIBLE);
                    } else if (data.getImageArr().size() >= 3) {
                        Glide.with(mContext).load(data.getImageArr().get(0).getImgurl())
                                .dontAnimate()
                                .error(R.drawable.default_head)
                                .into(holder.img_flash_1);
                        Glide.with(mContext).load(data.getImageArr().get(1).getImgurl())
                                .dontAnimate()
                                .error(R.drawable.default_head)
                                .into(holder.img_flash_2);
                        Glide.with(mContext).load(data.getImageArr().get(2).getImgurl())
                                .dontAnimate()
                                .error(R.drawable.default_head)
                                .into(holder.img_flash_3);
                        holder.img_flash_1.setVisibility(View.VISIBLE);
                        holder.img_flash_2.setVisibility(View.VISIBLE);
                        holder.img_flash_3.setVisibility(View.VISIBLE);
                    } else {
                        // This is reached only for an empty list, since sizes 1, 2 and 3 or more
                        // are handled above.
                        holder.re_img_flash.setVisibility(View.GONE);
                    }
                    // Each image reports the row position and its slot index 0, 1 or 2 to the
                    // listener. The listeners are set even for an empty list, where the whole row
                    // is hidden.
                    holder.img_flash_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(position, 0);
                            }
                        }
                    });
                    holder.img_flash_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(position, 1);
                            }
                        }
                    });
                    holder.img_flash_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(position, 2);
                            }
                        }
                    });
                } else {
                    holder.re_img_flash.setVisibility(View.GONE);
                }
                break;
            case TYPE_3:
                /**
                 * 第三种类型  标题   没有图片
                 */
                holder.re_img_flash.setVisibility(View.GONE);
                break;
        }


        //点击事件
        holder.ll_fabulous.setOnClickListener(new View.OnClickListener() {
            // The state sent is the opposite of the current flag: an item with is_praise 1 sends 2
            // (unlike), and any other value sends 1 (like).
            @Override
            public void onClick(View view) {
                //登录了么
                if (!AccountManager.instance().isLogin()) {
                    // A user who is not logged in is sent to the login screen, and no request is
                    // made.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    /**
                     * 调用接口 点赞
                     */
                    int is_praise = data.getIs_praise() == 1 ? 2 : 1;
                    // The response handler finds the item by its id.
                    request(data.getId(), is_praise);

                }
            }
        });

        // Sharing is not done here; the item is posted as an ApplyContent event for whatever
        // subscribes to it on the RxBus.
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 通知主页面
                 */
                RxBus.get().post(new Event.ApplyContent(data));

            }
        });


    }

    @Override
    public int getItemCount()
    {
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Appends items after the current ones and redraws all rows; list must not be null, since
     * ArrayList.addAll throws on null.
     */
    public void add(List<FlashModel.Flash> list)
    {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents but keeps the same list object, so a list returned earlier by
     * getmDatas stays live.
     */
    public void update(List<FlashModel.Flash> list)
    {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener)
    {
        mItemClickListener = listener;
    }

    /**
     * Looks up every child view once when the row is created, so a bind does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * 主页 头像 用户名 内容 标题 剩余的图片
         */
        RoundImageView img_flash_head;
        TextView tv_flash_time;
        TextView tv_flash_title;
        TextView tv_flash_content;
        LinearLayout re_img_flash;
        ImageView img_flash_1;
        ImageView img_flash_2;
        ImageView img_flash_3;

        TextView img_flash_link;

        LinearLayout ll_fabulous;
        ImageView img_flash_fabulous;
        TextView tv_flash_fabulous_num;

        LinearLayout ll_share;

        public ViewHolder(View itemView)
        {
            super(itemView);

            img_flash_head = (RoundImageView) itemView.findViewById(R.id.img_flash_head);
            tv_flash_time = (TextView) itemView.findViewById(R.id.tv_flash_time);
            tv_flash_title = (TextView) itemView.findViewById(R.id.tv_flash_title);
            tv_flash_content = (TextView) itemView.findViewById(R.id.tv_flash_content);
            re_img_flash = (LinearLayout) itemView.findViewById(R.id.re_img_flash);
            img_flash_1 = (ImageView) itemView.findViewById(R.id.img_flash_1);
            img_flash_2 = (ImageView) itemView.findViewById(R.id.img_flash_2);
            img_flash_3 = (ImageView) itemView.findViewById(R.id.img_flash_3);

            img_flash_link = (TextView) itemView.findViewById(R.id.img_flash_link);

            ll_fabulous = (LinearLayout) itemView.findViewById(R.id.ll_fabulous);
            img_flash_fabulous = (ImageView) itemView.findViewById(R.id.img_flash_fabulous);
            tv_flash_fabulous_num = (TextView) itemView.findViewById(R.id.tv_flash_fabulous_num);

            ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);

        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);

        void onItemClick(int position, int index);
    }


    /**
     * Sends state 1 (like) or 2 (unlike) for the current account. Any onNext counts as success and
     * sets the local state to the sent state, without reloading from the server.
     */
    private void request(final int id, final int state) {
        // The like is sent for the account logged in when the request starts; the click handler
        // checks the login before calling this.
        int userId = AccountManager.instance().getAccountUid();


        // The request runs on the io scheduler and its result arrives on the main thread, so
        // mDatas is read, changed and redrawn only on the main thread.
        WebFactory.getInstance().flashHits(userId, id, state).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model o) {
                Log.d(TAG, "点赞成功");
                // The item is looked up by id, not by index.
                FlashModel.Flash data = null;
                // Searching by id still works if update or add changed the list while the request
                // was in flight; if the item is gone, the response is dropped.
                for (FlashModel.Flash f : mDatas) {
                    if (f.getId() == id) {
                        data = f;
                        break;
                    }
                }
                if (data == null) {
                    return;
                }

                // Example: an unlike of an item with hits 10 and is_praise 1 makes it 9 and 2. A
                // like of an item not yet liked turns 10 into 11 and is_praise into 1.
                if (state == 2) {
                    /**
                     * 目前点赞状态  点赞--》取消点赞  显示取消点赞的 图案  数字  并且  数字-1
                     */
                    if (data.getIs_praise() == 1) {
                        // Each branch checks the current flag first, so a response that repeats
                        // the state the item already holds leaves the count unchanged.
                        data.setHits(data.getHits() - 1);
                        data.setIs_praise(2);
                    }
                } else {
                    /**
                     * 目前点赞状态  未点赞》 点赞  显示  点赞 的图案   数字+1
                     */
                    if (data.getIs_praise() != 1) {
                        data.setHits(data.getHits() + 1);
                        data.setIs_praise(1);
                    }

                }
                // Redraws every row, since the position of the changed item is not tracked here.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the item is left as it was, and only a message is shown.
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {


            }
        });



    }


    /**
     * Returns the live list, not a copy, so a caller's changes show on the next redraw and are
     * replaced by update.
     */
    public List<FlashModel.Flash> getmDatas() {
        return mDatas;
    }

    public int getLastId(){

        // The list must not be empty, since size 0 makes this get(-1), which throws.
        return mDatas.get(mDatas.size()-1).getId();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
