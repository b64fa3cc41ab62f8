package com.caldarex.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with a header (zoom view behind the header view) above the scroll content; pulling
 * down at the top stretches the header, and it springs back to its set height on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {

	private final LinearLayout rootLayout;
	private final FrameLayout headerContainer;
	private int headerHeight;
	private float lastY = -1;

	public PullToZoomScrollViewEx(Context context) {
		this(context, null);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		headerContainer = new FrameLayout(context);
		rootLayout.addView(headerContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(rootLayout, new ScrollView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** The zoom view fills the header behind the header view. */
	public void setZoomView(View zoomView) {
		headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setHeaderView(View headerView) {
		headerContainer.addView(headerView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setScrollContentView(View contentView) {
		rootLayout.addView(contentView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
		headerHeight = params.height;
		headerContainer.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (lastY >= 0 && getScrollY() == 0 && headerHeight > 0) {
					ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
					int height = params.height + (int) ((ev.getY() - lastY) / 2);
					if (height > headerHeight) {
						params.height = height;
						headerContainer.setLayoutParams(params);
						lastY = ev.getY();
						return true;
					}
				}
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (headerHeight > 0 && headerContainer.getLayoutParams().height != headerHeight) {
					ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
					params.height = headerHeight;
					headerContainer.setLayoutParams(params);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
