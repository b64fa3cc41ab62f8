/*
 * Starts a load-more on the given myListView when its footer is clicked.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final myListView listView;

    LoadMoreClickListener(myListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
