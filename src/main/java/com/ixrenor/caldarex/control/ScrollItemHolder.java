package com.ixrenor.caldarex.control;

import android.widget.TextView;

/**
 * View holder of one ScrollTopView row.
 */
class ScrollItemHolder {
	final ScrollTopView view;
	/**
	 * Null until assigned; the constructor sets only the view.
	 */
	TextView textView;

	ScrollItemHolder(ScrollTopView view) {
		this.view = view;
	}
}
