/*
 * Refresh and load-more triggers plus forwarded scroll positions, the same shape as
 * PullRefreshListener.
 */
package com.ixrenor.caldarex.control;

import android.widget.AbsListView;

public interface PullToRefreshCallback {
    void onRefresh();

    void onLoadMore();

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
