package com.ixrenor.caldarex.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * myListView for use inside a ScrollView: it measures all its rows, so the ScrollView scrolls it.
 */
public class MyListViewForScrollView extends myListView {

    public MyListViewForScrollView(Context context) {
        super(context);
    }

    public MyListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can hold, given as AT_MOST, so every row is measured and
        // the list reports its full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
