/*
 * Lists a user's company website addresses as RecyclerView rows built from
 * UserDetailModel2.UrlModel entries. The caller fills the list with update or add, and each row
 * labels its address by type. Tapping a row opens the address in WebViewActivity. The item click
 * listener can be stored, but the binding shown here does not call it.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class UserDetailCompanyAdapter extends RecyclerView.Adapter<UserDetailCompanyAdapter.ViewHolder> {

    private static final String TAG = UserDetailCompanyAdapter.class.getSimpleName();

    private LayoutInflater mInflater;

    private Context mContext;

    private OnItemClickListener mItemClickListener;

    /**
     * Row data, created empty in the constructor and only changed in place, so it is never null
     * inside this class.
     */
    private List<UserDetailModel2.UrlModel> mDatas;


    public UserDetailCompanyAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.company_item_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserDetailModel2.UrlModel data = mDatas.get(position);


        // Type 0 gets the first label, and any other type, including unexpected values, gets the
        // second label.
        if (data.getType() == 0) {
            holder.tv_user_company_url.setText("中文网址: " + data.getCompany_url());
        } else {
            holder.tv_user_company_url.setText("英文网址: " + data.getCompany_url());
        }
        // The listener is set on every bind, so a recycled row opens the address it currently
        // shows, passed as webView_url under a fixed title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webView_title", "网址");
                intent.putExtra("webView_url", data.getCompany_url());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<UserDetailModel2.UrlModel> list) {
        // Appends to the existing rows; the list must be non-null, because ArrayList.addAll throws
        // on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2.UrlModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_user_company_url;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_company_url = (TextView) itemView.findViewById(R.id.tv_user_company_url);
        }
    }


}
