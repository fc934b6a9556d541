/*
 * Caches an item's child views by id in a SparseArray, so findViewById runs once per id for each
 * holder and later getView calls reuse the stored view.
 */
package com.welnoto.shzx.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 存储重构后的view，以便下次的调用
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id)  {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view ;
    }
}
