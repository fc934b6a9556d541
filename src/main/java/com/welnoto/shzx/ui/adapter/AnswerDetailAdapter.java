/*
 * Renders the comment section of a question detail page: each row shows the commenter's avatar and
 * nickname, the time text, the comment body, and a praise count with a praise icon. The owner
 * loads rows with update or appends pages with add. Tapping the avatar opens the commenter's
 * profile activity. Tapping the praise icon sends a praise request for that comment through
 * WebManager on an io thread; the reply arrives on the main thread and flips the comment's praised
 * flag and count in mDatas before every row rebinds. The praise shown therefore changes only after
 * the server answers with code 1.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.AnswerDetailModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情，评论区
 */

public class AnswerDetailAdapter extends RecyclerView.Adapter<AnswerDetailAdapter.ViewHolder> {
    private final static String TAG = AnswerDetailAdapter.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;

    /**
     * Rows in display order, created empty in the constructor and afterwards only cleared or
     * appended to, never reassigned.
     */
    private List<AnswerDetailModel.AnswerDetailAnswersr> mDatas;
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;

    public AnswerDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.answer_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindView(holder, position);
    }
    private void bindView(final ViewHolder holder, final int position) {
        final AnswerDetailModel.AnswerDetailAnswersr data = mDatas.get(position);
        holder.itemView.setTag(position);
        final AnswerDetailModel.Evaler evaler = data.getEvaler();
        // Without a commenter the row shows the default avatar and an empty name.
        if (evaler!=null){
            // error() swaps in default_head when the image fails to load, so a bad URL still
            // leaves an avatar.
            Glide.with(mContext).load(evaler.getImage()).dontAnimate().error(R.mipmap.default_head).into(holder.img_user_head);
            holder.tv_username.setText(evaler.getNickname());
        } else {
            Glide.with(mContext).load(R.mipmap.default_head).dontAnimate().into(holder.img_user_head);
            holder.tv_username.setText("");
        }

        holder.img_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only comments with a commenter open the profile; a tap on the default avatar
                // does nothing.
                if (evaler != null) {
                    Intent intent = new Intent(mContext, MicroUserDetailActivity2.class);
                    intent.putExtra("micro_auth_user_id", Integer.valueOf(evaler.getId()));
                    mContext.startActivity(intent);
                }
            }
        });

        holder.tv_tips.setText(data.getCreated_at());

        holder.tv_good_content.setText(data.getEval());
        // num is held as text here, and the praise reply handler parses it and writes it back as
        // text.
        holder.tv_good_number.setText(data.getNum());
        holder.img_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the praise toggle for this comment's id; the reply finds the comment by
                // this id.
                request(String.valueOf(data.getId()));
            }
        });
        // A value of 1 means praised and gives the blue count with the selected icon; any other
        // value gets the normal styling.
        if (data.getIsParise() == 1){
            holder.tv_good_number.setTextColor(Color.parseColor("#0e7cf4"));
            holder.img_good.setBackground(mResources.getDrawable(R.drawable.not_praise_selected));
        }else{
            holder.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
            holder.img_good.setBackground(mResources.getDrawable(R.drawable.not_praise_normal));
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same comment gets a new id when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each index its own type, so RecyclerView
        // reuses a holder only at the same position and inflates a new one for each new index.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    /**
     * Appends a page after the current rows; a null list makes addAll throw before the refresh.
     */
    public void add(List<AnswerDetailModel.AnswerDetailAnswersr> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Clears and refills the same list object, so earlier references to mDatas see the new rows.
     */
    public void update(List<AnswerDetailModel.AnswerDetailAnswersr> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * id is the comment id as text, and it is used both as the request argument and to find the
     * comment again when the reply arrives.
     */
    private void request(final String id) {
        //向服务器发送点赞请求
        WebManager.doPraise(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Model model) {
                        // Code 1 means success; only then is local praise state touched, so a
                        // failed request leaves the row as it was.
                        if (model != null && model.getCode() == 1) {
                            Log.d(TAG, "点赞成功");
                            AnswerDetailModel.AnswerDetailAnswersr answersr = null;
                            // Looks the comment up by id in the current list, so the match still
                            // works if update reloaded the rows while the request was in flight;
                            // if nothing matches, nothing changes.
                            for (AnswerDetailModel.AnswerDetailAnswersr item : mDatas) {
                                if (String.valueOf(item.getId()).equals(id)) {
                                    answersr = item;
                                    break;
                                }
                            }
                            if (answersr == null) {
                                return;
                            }
                            // Toggles the praise: a praised comment with count "5" becomes "4" and
                            // unpraised, and an unpraised one with "5" becomes "6" and praised. A
                            // praised comment whose count reads "0" is left as is, so the count
                            // never drops below zero.
                            if (answersr.getIsParise() == 1) {
                                if (Integer.valueOf(answersr.getNum()) != 0) {
                                    answersr.setNum(String.valueOf(Integer.valueOf(answersr.getNum()) - 1));
                                    answersr.setIsParise(0);
                                }
                            } else {
                                answersr.setNum(String.valueOf(Integer.valueOf(answersr.getNum()) + 1));
                                answersr.setIsParise(1);
                            }
                            // Rebinds every row, since only the comment's id is known here, not
                            // its current position.
                            notifyDataSetChanged();
                        } else {
                            //发送失败
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_tips;
        TextView tv_good_content;
        TextView tv_good_number;
        ImageView img_good;

        public ViewHolder(View view) {
            super(view);
            img_user_head = (RoundImageView) view.findViewById(R.id.img_user_head);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            tv_good_content = (TextView) view.findViewById(R.id.tv_good_content);
            tv_good_number = (TextView) view.findViewById(R.id.tv_good_number);
            img_good = (ImageView) view.findViewById(R.id.img_good);
        }
    }
}
