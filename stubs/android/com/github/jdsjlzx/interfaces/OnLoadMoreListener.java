// Stand-in for the unserved LRecyclerView library: called when the end of the list is reached.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
