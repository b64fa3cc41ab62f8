/*
 * Callbacks a myListView sends: refresh and load-more triggers, plus forwarded scroll positions.
 */
package com.ixrenor.caldarex.control;

import android.widget.AbsListView;

public interface PullRefreshListener {
    void onRefresh();
    void onLoadMore();
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
