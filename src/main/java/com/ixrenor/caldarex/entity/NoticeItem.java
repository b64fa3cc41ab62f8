package com.ixrenor.caldarex.entity;

/**
 * One row of the scrolling notice bar.
 */
public class NoticeItem {

	/**
	 * A CharSequence, so styled text with spans is kept as given.
	 */
	private CharSequence text;

	public NoticeItem(CharSequence text) {
		this.text = text;
	}

	public CharSequence getText() {
		return text;
	}
}
