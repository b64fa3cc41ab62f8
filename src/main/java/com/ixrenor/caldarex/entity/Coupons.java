package com.ixrenor.caldarex.entity;

/**
 * Plain data holder; every field, including price and the counts, is a String, so callers parse
 * them.
 */
public class Coupons {

	private String available_num;
	private String expired;
	private String expired_time;
	private String form;
	private String id;
	private String price;
	private String relevance_desc;
	private String shop_name;
	private String title;
	private String type;
	private String type_desc;
	private String used_num;

	/**
	 * @return the available_num
	 */
	public String getAvailable_num() {
		return available_num;
	}

	/**
	 * @return the expired
	 */
	public String getExpired() {
		return expired;
	}

	/**
	 * @return the expired_time
	 */
	public String getExpired_time() {
		return expired_time;
	}

	/**
	 * @return the form
	 */
	public String getForm() {
		return form;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return the relevance_desc
	 */
	public String getRelevance_desc() {
		return relevance_desc;
	}

	/**
	 * @return the shop_name
	 */
	public String getShop_name() {
		return shop_name;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the type_desc
	 */
	public String getType_desc() {
		return type_desc;
	}

	/**
	 * @return the used_num
	 */
	public String getUsed_num() {
		return used_num;
	}

	/**
	 * @param available_num the available_num to set
	 */
	public void setAvailable_num(String available_num) {
		this.available_num = available_num;
	}

	/**
	 * @param expired the expired to set
	 */
	public void setExpired(String expired) {
		this.expired = expired;
	}

	/**
	 * @param expired_time the expired_time to set
	 */
	public void setExpired_time(String expired_time) {
		this.expired_time = expired_time;
	}

	/**
	 * @param form the form to set
	 */
	public void setForm(String form) {
		this.form = form;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * @param relevance_desc the relevance_desc to set
	 */
	public void setRelevance_desc(String relevance_desc) {
		this.relevance_desc = relevance_desc;
	}

	/**
	 * @param shop_name the shop_name to set
	 */
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param type_desc the type_desc to set
	 */
	public void setType_desc(String type_desc) {
		this.type_desc = type_desc;
	}

	/**
	 * @param used_num the used_num to set
	 */
	public void setUsed_num(String used_num) {
		this.used_num = used_num;
	}

}
