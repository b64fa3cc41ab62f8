/*
 * Plain data holder for one message with an int id and text fields, each with a getter and a
 * setter.
 */
package com.ixrenor.caldarex.entity;

/**
 * A message of the message list.
 */
public class MessageInfo {

	private int id;
	private String title;
	private String summary;
	private String account;
	private String content;
	/**
	 * Kept as text exactly as it was set; no date parsing happens here.
	 */
	private String createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
