// Stand-in for the unserved LRecyclerView library: wraps an adapter between header and footer views.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: the list's refresh header, the added headers, the wrapped adapter's items, the added
 * footers, then the list's load-more footer.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter inner;
    // Each added view gets a view type of its own, so a recycled holder never shows a removed view.
    private final SparseArray<View> views = new SparseArray<>();
    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();
    private int nextType = Integer.MIN_VALUE + 2;
    private View refreshHeader;
    private View loadMoreFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + offset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    /** Called by LRecyclerView when this adapter is set on it. */
    void setListViews(View refreshHeader, View loadMoreFooter) {
        this.refreshHeader = refreshHeader;
        this.loadMoreFooter = loadMoreFooter;
        views.put(TYPE_REFRESH, refreshHeader);
        views.put(TYPE_LOAD_MORE, loadMoreFooter);
        notifyDataSetChanged();
    }

    private int register(View view) {
        int type = nextType++;
        views.put(type, view);
        return type;
    }

    public void addHeaderView(View view) {
        headers.add(register(view));
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headers.isEmpty() ? null : views.get(headers.get(0));
    }

    public void removeHeaderView() {
        for (int type : headers) {
            views.remove(type);
        }
        headers.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(register(view));
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footers.isEmpty() ? null : views.get(footers.get(0));
    }

    public void removeFooterView() {
        for (int type : footers) {
            views.remove(type);
        }
        footers.clear();
        notifyDataSetChanged();
    }

    int offset() {
        return (refreshHeader != null ? 1 : 0) + headers.size();
    }

    @Override
    public int getItemCount() {
        return offset() + inner.getItemCount() + footers.size() + (loadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            position--;
        }
        if (position < headers.size()) {
            return headers.get(position);
        }
        position -= headers.size();
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        position -= inner.getItemCount();
        if (position < footers.size()) {
            return footers.get(position);
        }
        return TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = views.get(viewType);
        if (view == null) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - offset();
        if (index >= 0 && index < inner.getItemCount()) {
            inner.onBindViewHolder(holder, index);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int index = position - offset();
        if (index >= 0 && index < inner.getItemCount()) {
            inner.onBindViewHolder(holder, index, payloads);
        }
    }
}
