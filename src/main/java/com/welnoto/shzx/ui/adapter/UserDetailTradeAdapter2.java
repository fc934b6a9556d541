/*
 * Shows read-only name and content pairs from ContentModel entries, one two-text row each. add
 * appends to the list and update replaces it, and both refresh the whole RecyclerView. Rows keep
 * no state of their own, so binding only copies the two strings into the views.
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
import com.welnoto.shzx.model.UserDetailModel2;

import java.util.ArrayList;
import java.util.List;

public class UserDetailTradeAdapter2 extends RecyclerView.Adapter<UserDetailTradeAdapter2.ViewHolder> {
    private static final String TAG = UserDetailTradeAdapter2.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Never reassigned after construction, so add and update always work on this same list object.
     */
    private List<UserDetailModel2.ContentModel> mDatas;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;

    public UserDetailTradeAdapter2(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    public UserDetailTradeAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.fragment_user_detail_trade_item, parent, false);
        UserDetailTradeAdapter2.ViewHolder holder = new UserDetailTradeAdapter2.ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserDetailModel2.ContentModel data = mDatas.get(position);

        // The key goes in the left text and the value in the right, with no formatting applied.
        holder.tv_trade_kind_key.setText(data.getName());
        holder.tv_trade_kind.setText(data.getContent());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_trade_kind_key, tv_trade_kind;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_trade_kind_key = convertView.findViewById(R.id.tv_trade_kind_key);
            tv_trade_kind = convertView.findViewById(R.id.tv_trade_kind);
        }
    }

    public void add(List<UserDetailModel2.ContentModel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies the references, so later additions to or removals from the caller's list
     * do not reach the adapter.
     */
    public void update(List<UserDetailModel2.ContentModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never rebound to a different
        // position; onCreateViewHolder ignores the type and inflates one layout.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
