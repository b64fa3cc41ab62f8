/*
 * Describes one themed entry with a title, a link and navigation fields. It is filled either
 * through the six-argument constructor or field by field through setters, and both routes only
 * store values without checking or deriving anything.
 */
package com.ixrenor.caldarex.entity;

public class FashionThemes {
	/**
	 * 类别id
	 */
	private String categoryId;
	/**
	 * 类别编号
	 */
	private String categoryIndex;
	/**
	 * 标题
	 */
	private String headerTitle;
	private String goto_type;
	private String interface_name;
	/**
	 * 链接
	 */
	private String url;
	private String pro_id;

	/**
	 * Leaves every field null; each one must then be filled through its setter.
	 */
	public FashionThemes() {
	}

	/**
	 * All six parameters are Strings, and their order differs from the field declaration order
	 * (headerTitle first, categoryId last), so swapped arguments compile without complaint.
	 * categoryIndex is not among them and stays null unless setCategoryIndex is called afterwards.
	 */
	public FashionThemes(String headerTitle, String goto_type, String interface_name, String url, String pro_id, String categoryId) {
		this.headerTitle = headerTitle;
		this.goto_type = goto_type;
		this.interface_name = interface_name;
		this.url = url;
		this.pro_id = pro_id;
		this.categoryId = categoryId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryIndex() {
		return categoryIndex;
	}

	public String getGoto_type() {
		return goto_type;
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	public String getInterface_name() {
		return interface_name;
	}

	public String getPro_id() {
		return pro_id;
	}

	public String getUrl() {
		return url;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryIndex(String categoryIndex) {
		this.categoryIndex = categoryIndex;
	}

	public void setGoto_type(String goto_type) {
		this.goto_type = goto_type;
	}

	public void setHeaderTitle(String headerTitle) {
		this.headerTitle = headerTitle;
	}

	public void setInterface_name(String interface_name) {
		this.interface_name = interface_name;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
