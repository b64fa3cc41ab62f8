/*
 * Starts a load-more on the given MyListViewForScrollView when its footer is clicked.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final MyListViewForScrollView scrollView;

    FooterClickListener(MyListViewForScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        scrollView.startLoadMore();
    }
}
