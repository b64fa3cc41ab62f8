/*
 * Requests a layout of the given HorizontalListView when run, so the request can be posted to run
 * later.
 */
package com.ixrenor.caldarex.control;

class LayoutRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    public void run() {
        this.listView.requestLayout();
    }
}
