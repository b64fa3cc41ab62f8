/*
 * After the header lays out, stores its content height as the MyListViewForScrollView refresh
 * threshold, then removes itself so it runs only once.
 */
package com.ixrenor.caldarex.control;

import android.view.ViewTreeObserver;

class ScrollViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyListViewForScrollView scrollView;

    ScrollViewHeightListener(MyListViewForScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        scrollView.headerHeight = scrollView.headerContent.getHeight();
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
