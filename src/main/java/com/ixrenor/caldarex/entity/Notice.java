package com.ixrenor.caldarex.entity;

/**
 * A store notice shown on the home screen; noticeContent is HTML.
 */
public class Notice {

	/**
	 * Show it through an HTML renderer, not as plain text.
	 */
	private String noticeContent;

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
}
