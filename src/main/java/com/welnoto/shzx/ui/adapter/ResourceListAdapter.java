/*
 * Lists a resource's chapters in a RecyclerView, in either normal or reversed order, and
 * highlights the one last opened. Each row works out whether the chapter is readable from its
 * isFree and isBuy values and the adapter-wide isPay flag. The same values choose the trial or buy
 * label. A tap on a readable row records its data index in currentPos, moves the highlight by
 * recoloring the previous title in mLastTextView, and calls OnItemClickListener. A tap on a locked
 * row only shows a toast. setSort and setCurrentPos refresh the list. setDataList, setIsPay and
 * setType do not, so callers must notify the adapter after them.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.lornevik.utils.ToastUtils;

import java.util.List;

public class ResourceListAdapter extends RecyclerView.Adapter<ResourceListAdapter.ViewHolder> {

    private Context mContext;
    OnItemClickListener onItemClickListener;
    private List<ResourceModel.ResourceDetail.ResourceDataBean> dataList;
    private boolean isPay;//是否购买资源
    private int type;//资源类型
    private int colorSelect, colorNormal;//选中状态颜色，非选中状态颜色

    /**
     * Holds a data-list index, not a display row. -1 means no chapter is highlighted.
     */
    private int currentPos = -1;
    /**
     * The one title view currently colored as selected. It is reset to the normal color when
     * another row takes the highlight.
     */
    private TextView mLastTextView;

    private boolean sort = true;//数据排序方式  true:按错正序(1, 2, 3, 4, 5 ...) falses:倒序5, 4, 3, 2, 1

    public ResourceListAdapter(Context context) {
        this.mContext = context;
        colorSelect = Color.parseColor("#237ae5");
        colorNormal = Color.parseColor("#000000");
    }

    public List<ResourceModel.ResourceDetail.ResourceDataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ResourceModel.ResourceDetail.ResourceDataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_resource_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Maps the display row to a data index. When sort is false with 5 items, row 0 reads
        // dataList index 4 and row 4 reads index 0.
        position = sort ? position : (getItemCount() - position - 1);
        // index, pos and currentPos all use the data index, so the highlight stays on the same
        // chapter whichever way the list is sorted.
        int index = position;

        final ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean = dataList.get(position);

        if (type == 0) {
            // The bottom bar is hidden only for type 0. Every other type shows it.
            holder.mLLBottom.setVisibility(View.GONE);
        } else {
            holder.mLLBottom.setVisibility(View.VISIBLE);
        }

        // isFree 0 is always readable, and isFree 1 only when isPay is set. Any other value is
        // readable with isPay, or when isFree is 2 and isBuy is 1. For example, isFree 2, isBuy 1
        // and isPay false give readable true.
        final boolean readable;
        if (resourceDataBean.getIsFree() == 0) {//试读
            readable = true;
        } else if (resourceDataBean.getIsFree() == 1) {//付费
            readable = isPay;
        } else {//按资源付费
            readable = isPay || (resourceDataBean.getIsFree() == 2 && resourceDataBean.getIsBuy() == 1);
        }
        // Holders are recycled, so the alpha dimmed by the buy branch below must be restored
        // first.
        holder.mTVReadForFree.setAlpha(1.0f);
        if (resourceDataBean.getIsFree() == 0 && !isPay) {//试读
            holder.mTVReadForFree.setVisibility(View.VISIBLE);
            // For a type other than 0, 1 or 2 the label is shown but keeps whatever text it had
            // before.
            if (type == 0) {
                holder.mTVReadForFree.setText("试读");
            } else if (type == 2) {
                holder.mTVReadForFree.setText("试看");
            } else if (type == 1) {
                holder.mTVReadForFree.setText("试听");
            }
        } else if (resourceDataBean.getIsFree() == 1 && !isPay) {//付费
            holder.mTVReadForFree.setVisibility(View.VISIBLE);
            holder.mTVReadForFree.setText("购买");
            holder.mTVReadForFree.setAlpha(0.4f);
        } else {
            holder.mTVTitle.setAlpha(1.0f);
            holder.mTVReadForFree.setVisibility(View.GONE);
        }
        holder.mTVIndex.setText(resourceDataBean.getChapter() + "");
        holder.mTVDuration.setText(resourceDataBean.getDuration());
        holder.mTVTime.setText(resourceDataBean.getCreatedAtShort());
        holder.mTVTitle.setText(resourceDataBean.getChapterName());

        final int pos = position;
        final boolean canRead = readable;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked row shows a toast and returns before currentPos or the highlight
                // changes, so the listener is not called.
                if (!canRead) {
                    ToastUtils.show("请先购买!");
                    return;
                }
                currentPos = pos;
                if (mLastTextView != null) {
                    mLastTextView.setTextColor(colorNormal);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(resourceDataBean, pos);
                }
                holder.mTVTitle.setTextColor(colorSelect);
                mLastTextView = holder.mTVTitle;
            }
        });

        // Re-applies the highlight on bind, so a recycled view showing the selected chapter is
        // recolored and every other title goes back to the normal color.
        if (currentPos == index) {
            if (mLastTextView != null) {
                mLastTextView.setTextColor(colorNormal);
            }
            holder.mTVTitle.setTextColor(colorSelect);
            mLastTextView = holder.mTVTitle;
        } else {
            holder.mTVTitle.setTextColor(colorNormal);
        }

        holder.mTVPlayNum.setText(resourceDataBean.getClick_num() + "");
    }

    /**
     * Expects a data index as used in pos, and rebinds every row so the highlight moves.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean getIsPay() {
        return isPay;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Rebinds every row, because each display row now maps to a different data index.
     */
    public void setSort(boolean sort) {
        this.sort = sort;
        notifyDataSetChanged();
    }

    public boolean getSort() {
        return sort;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTVIndex;
        private TextView mTVTitle;
        private TextView mTVPlayNum;
        private TextView mTVDuration;
        private TextView mTVTime;
        private TextView mTVReadForFree;
        private LinearLayout mLLBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            mTVIndex = (TextView) itemView.findViewById(R.id.tv_index);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTVPlayNum = (TextView) itemView.findViewById(R.id.tv_num_play);
            mTVDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            mTVTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTVReadForFree = (TextView) itemView.findViewById(R.id.read_for_free);
            mLLBottom = (LinearLayout) itemView.findViewById(R.id.lin_bottom);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean, int position);
    }
}
