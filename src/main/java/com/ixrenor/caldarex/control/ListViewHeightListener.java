/*
 * Once the header is laid out, copies the header content's height into the list's refresh
 * threshold, then unregisters itself so it fires only once.
 */
package com.ixrenor.caldarex.control;

import android.view.ViewTreeObserver;

class ListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final myListView listView;

    ListViewHeightListener(myListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
