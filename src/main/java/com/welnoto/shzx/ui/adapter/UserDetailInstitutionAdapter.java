/*
 * Lists institutions as RecyclerView rows, each showing a logo and a name taken from a
 * UserDetailModel2.Agency entry. The caller replaces the rows through update, which redraws the
 * whole list. A tap reports the row position to the registered OnItemClickListener, and the caller
 * can read the matching entry back through getmDatas. The dialog and Resources fields are set up
 * or declared but not used by the methods here.
 */
package com.welnoto.shzx.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailInstitutionAdapter extends RecyclerView.Adapter<UserDetailInstitutionAdapter.ViewHolder> {

    private static final String TAG = UserDetailInstitutionAdapter.class.getSimpleName();

    private LayoutInflater mInflater;

    private Context mContext;

    private OnItemClickListener mItemClickListener;

    /**
     * Row data, created empty in the constructor and only changed in place by update, so it is
     * never null inside this class.
     */
    private List<UserDetailModel2.Agency> mDatas;

    private Dialog choiceDialog;

    private Resources mResources;

    public UserDetailInstitutionAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<UserDetailModel2.Agency>();
        this.mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.user_institution_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserDetailModel2.Agency agency = mDatas.get(position);

        holder.img_head.setType(0);
        // The default head image stands in when the logo URL fails to load.
        Glide.with(mContext)
                .load(agency.getLogo_url())
                .error(R.drawable.default_head)
                .into(holder.img_head);

        holder.tv_type.setText(agency.getAgency_name());
        // The position is captured when the row is bound; update triggers notifyDataSetChanged,
        // which rebinds every row, so the captured value matches the list after each update.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setItemClickListener has been called.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public void update(List<UserDetailModel2.Agency> list) {
        // The list is cleared and refilled rather than replaced, so the reference returned by
        // getmDatas stays valid; list must be non-null.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<UserDetailModel2.Agency> getmDatas() {
        return mDatas;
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

        RoundImageView img_head;

        TextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);

            img_head = (RoundImageView) itemView.findViewById(R.id.img_head);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }


}
