/*
 * List scroll listener that is also handed the scrolling view through onAttach.
 */
package com.ixrenor.caldarex.control;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollViewAttachCallback extends AbsListView.OnScrollListener {
    void onAttach(View view);
}
