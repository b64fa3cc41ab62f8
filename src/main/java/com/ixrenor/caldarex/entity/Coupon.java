/*
 * Plain data holder for one coupon with a getter and a setter per field. Every field is a String,
 * including the price, the used and available counts, and the expiry flag and time, so callers
 * must parse them before doing arithmetic or comparing them.
 */
package com.ixrenor.caldarex.entity;

/**
 * A coupon of the user's coupon list.
 */
public class Coupon {

	private String id;
	private String title;
	private String shopName;
	private String type;
	private String typeDesc;
	/**
	 * Stored as text; its format is whatever the setter received.
	 */
	private String price;
	/**
	 * Counts are kept as text, not int.
	 */
	private String usedNum;
	private String availableNum;
	private String form;
	private String relevanceDesc;
	/**
	 * The flag is kept as text, so compare it as a string.
	 */
	private String expired;
	private String expiredTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUsedNum() {
		return usedNum;
	}

	public void setUsedNum(String usedNum) {
		this.usedNum = usedNum;
	}

	public String getAvailableNum() {
		return availableNum;
	}

	public void setAvailableNum(String availableNum) {
		this.availableNum = availableNum;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getRelevanceDesc() {
		return relevanceDesc;
	}

	public void setRelevanceDesc(String relevanceDesc) {
		this.relevanceDesc = relevanceDesc;
	}

	public String getExpired() {
		return expired;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}
}
