/*
 * Turns a list of KLineModel periods into a strip of tappable labels and keeps one of them
 * highlighted once a tap has happened. Each bound row keeps its position as its view tag. onClick
 * reads that tag back, rewrites every model's check flag, redraws the whole strip and only then
 * calls the listener. The flags live on the models, so update and get share that state with the
 * caller.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.KLineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line period strip (日K, 周K, ...). A tap checks that period alone (red text and the tip
 * below it) and then reports the position.
 */
public class KLineAdapter extends RecyclerView.Adapter<KLineAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Created in the constructor and never reassigned; update only clears and refills it, so the
     * list object handed out by get stays the one being shown.
     */
    private List<KLineModel> mDatas;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public KLineAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_k_line_adapter, parent, false);
        // The adapter itself is the one listener for every row, so rows are told apart only by the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KLineModel data = mDatas.get(position);
        // Set on every bind because a recycled view can come back at a new position; onClick casts
        // it back to Integer.
        holder.itemView.setTag(position);
        holder.tv_name.setText(data.getName());
        // INVISIBLE rather than GONE keeps the tip's space, so checked and unchecked rows stay the
        // same size.
        if (data.isCheck()) {
            holder.tv_name.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            holder.img_tip.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setTextColor(mResources.getColor(R.color.white));
            holder.img_tip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Example: with four periods and a tap on position 2, the flags become false, false, true,
        // false.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(i == position);
        }
        // A full redraw, because both the old and the new checked rows change look.
        notifyDataSetChanged();
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Copies the periods in. The models themselves are shared, so their check flags are the
     * caller's too.
     */
    public void update(List<KLineModel> datas) {
        // When the adapter's own list comes back (say the one from get), clear would empty it
        // before addAll copied it, so the copy is skipped; the notify still runs so flag edits
        // made on it show.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy; edits to it show on the next notify.
     */
    public List get() {
        return mDatas;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView img_tip;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_k_line_name);
            img_tip = (ImageView) itemView.findViewById(R.id.img_k_line_tip);
        }
    }
}
