/*
 * Shows DetailInfo rows in company_item_detail_content, in one of two modes fixed at construction
 * by type. With type 1, each row shows a name and content with the right-hand image hidden. Taps
 * then go through the adapter's onClick to OnItemClickListener using the position tag. With any
 * other type, each row shows a label picked by the entry's own type next to the company URL, and
 * its click opens WebViewActivity on that URL. add appends and update replaces, both with a full
 * redraw.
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

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.DetailInfo;
import com.welnoto.shzx.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "RelationAdapter";

    private Context mContext;
    private List<DetailInfo> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;
    /**
     * Display mode: 1 for name and content rows, any other value for website rows. It is set only
     * in the constructor.
     */
    private int type;

    public RelationAdapter(Context context,int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
        this.type = type;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_key;
        TextView tv_item_content_2;
        ImageView tv_item_right;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_key = (TextView) itemView.findViewById(R.id.tv_item_key);
            tv_item_content_2 = (TextView) itemView.findViewById(R.id.tv_item_content_2);
            tv_item_right = (ImageView) itemView.findViewById(R.id.tv_item_right);
        }
    }

    @Override
    public RelationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.company_item_detail_content, parent, false);
        ViewHolder vh = new ViewHolder(view);

        // Default listener; in website mode onBindViewHolder replaces it on each row.
        view.setOnClickListener(this);

        return vh;
    }

    @Override
    public void onBindViewHolder(RelationAdapter.ViewHolder holder, int position) {
        final DetailInfo obj = mDatas.get(position);
        holder.itemView.setTag(position);
        // In name and content mode the right-hand image is hidden and clicks keep the adapter's
        // shared listener.
        if(type == 1){
            holder.tv_item_right.setVisibility(View.GONE);
            holder.tv_item_key.setText(obj.getName());
            holder.tv_item_content_2.setText(obj.getContent());
        }else {
            // Entry type 0 picks the first website label; every other value picks the second.
            if (obj.getType() == 0 ){
                holder.tv_item_key.setText("中文网址");
            }else{
                holder.tv_item_key.setText("英文网址");
            }
            holder.tv_item_content_2.setText(obj.getCompany_url());
            holder.tv_item_right.setVisibility(View.VISIBLE);
            // Because this replaces the shared listener, taps on website rows never reach
            // mItemClickListener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page title and this row's URL are passed as extras under these two keys.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("webView_title", "网址");
                    intent.putExtra("webView_url", obj.getCompany_url());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        // Only reached in type 1 mode, because website rows carry their own listener.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<DetailInfo> modelList) {
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    public void update(List<DetailInfo> modelList) {
        // Calling update with an empty list empties the view.
        mDatas.clear();
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type.
        return position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
