/*
 * Keeps a HorizontalListView in step with its adapter. A change sets dataChanged under the list's
 * lock, and an invalidation resets the list. Both cases then redraw and request a layout.
 */
package com.ixrenor.caldarex.control;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    public void onChanged() {
        synchronized (this.listView) {
            this.listView.dataChanged = true;

        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
