// Stand-in for the unserved LRecyclerView library: called when the list is pulled (or forced) to refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
