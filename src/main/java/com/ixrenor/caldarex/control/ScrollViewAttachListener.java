/*
 * Scroll listener that myListView also notifies through onAttach while its header or footer moves.
 */
package com.ixrenor.caldarex.control;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollViewAttachListener extends AbsListView.OnScrollListener {
    void onAttach(View view);
}
