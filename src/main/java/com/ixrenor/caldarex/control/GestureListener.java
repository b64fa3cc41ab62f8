/*
 * Translates gestures detected on a HorizontalListView into its scrolling and item callbacks. Down
 * and fling are passed straight to the list. A scroll adds the horizontal distance to the list's
 * nextX under the list's lock, then requests a layout. Taps and long presses are hit-tested
 * against each visible child and reported with an adapter position of child index plus
 * leftViewIndex plus one.
 */
package com.ixrenor.caldarex.control;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener
        extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    GestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Compares the event's raw screen coordinates with the child's rectangle on screen, so the
     * list's own position on screen does not affect the test.
     */
    private boolean isTouchInside(MotionEvent event, View view) {
        Rect locationRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        locationRect.set(left, top, right, bottom);

        if (locationRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            return true;
        }

        return false;
    }

    public boolean onDown(MotionEvent event) {
        return this.listView.onDown(event);
    }

    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        return this.listView.onFling(downEvent, moveEvent, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent event) {
        int childCount = this.listView.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View child = this.listView.getChildAt(j);
            if (!isTouchInside(event, child)) {
                continue;
            }
            if (this.listView.onItemLongClickListener != null)
                this.listView.onItemLongClickListener.onItemLongClick(this.listView, child, 1 + (j + this.listView.leftViewIndex), this.listView.adapter.getItemId(j + (1 + this.listView.leftViewIndex)));
            // Stops at the first child hit, even when no long-click listener is set.
            break;
        }
    }

    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // The lock guards nextX, which the list also reads; the layout request is made outside the
        // lock.
        synchronized (this.listView) {
            this.listView.nextX += (int) distanceX;


        }
        this.listView.requestLayout();
        return true;
    }

    /**
     * The click and selected listeners both get the same position and id; true is always returned,
     * so the tap counts as handled.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View child = this.listView.getChildAt(i);
            if (!isTouchInside(event, child)) {
                continue;
            }
            if (this.listView.onItemClickListener != null) {
                int j = i + 1 + this.listView.leftViewIndex;
                this.listView.onItemClickListener.onItemClick(this.listView, child, j, this.listView.adapter.getItemId(j));
            }
            if (this.listView.onItemSelectedListener != null) {
                int k = i + 1 + this.listView.leftViewIndex;
                this.listView.onItemSelectedListener.onItemSelected(this.listView, child, k, this.listView.adapter.getItemId(k));
            }
            break;
        }
        return true;
    }
}
