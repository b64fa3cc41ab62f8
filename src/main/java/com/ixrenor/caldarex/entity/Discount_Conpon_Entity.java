/*
 * Carries one user coupon record as twenty-one String fields. Its getters and setters store and
 * return values unchanged, with no parsing or checks. Numeric-looking values such as price,
 * available_num and total_num stay text, so callers must parse them and handle null or malformed
 * strings. One constructor is empty, for filling through setters, and the other sets every field
 * at once.
 */
package com.ixrenor.caldarex.entity;

public class Discount_Conpon_Entity {
	private String id;
	private String coupon_id;
	private String user_id;
	private String available_num;
	private String used_num;
	private String total_num;
	private String form;
	private String end_time;
	private String op_person;
	private String timeline;
	
	private String type;
	private String price;
	private String shop_id;
	private String ticket_title;
	private String relevance_type;
	private String relevance_id;
	private String relevance_name;
	private String photo;
	private String type_desc;
	private String expired_time;
	private String alreadyUse;

	/**
	 * Leaves every field null until a setter runs.
	 */
	public Discount_Conpon_Entity(){
		
	}
	
	/**
	 * All twenty-one parameters are Strings taken by position, so swapping two of them still
	 * compiles. A newly added field must also be assigned here, or it stays null when this
	 * constructor is used.
	 */
	public Discount_Conpon_Entity(String id, String coupon_id, String user_id,
			String available_num, String used_num, String total_num,
			String form, String end_time, String op_person, String timeline,
			String type, String price, String shop_id, String ticket_title,
			String relevance_type, String relevance_id, String relevance_name,
			String photo, String type_desc, String expired_time,
			String alreadyUse) {
		// Calls Object's constructor explicitly, which has the same effect as the implicit call.
		super();
		this.id = id;
		this.coupon_id = coupon_id;
		this.user_id = user_id;
		this.available_num = available_num;
		this.used_num = used_num;
		this.total_num = total_num;
		this.form = form;
		this.end_time = end_time;
		this.op_person = op_person;
		this.timeline = timeline;
		this.type = type;
		this.price = price;
		this.shop_id = shop_id;
		this.ticket_title = ticket_title;
		this.relevance_type = relevance_type;
		this.relevance_id = relevance_id;
		this.relevance_name = relevance_name;
		this.photo = photo;
		this.type_desc = type_desc;
		this.expired_time = expired_time;
		this.alreadyUse = alreadyUse;
	}

	public String getAlreadyUse() {
		return alreadyUse;
	}

	public void setAlreadyUse(String alreadyUse) {
		this.alreadyUse = alreadyUse;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAvailable_num() {
		return available_num;
	}

	public void setAvailable_num(String available_num) {
		this.available_num = available_num;
	}

	public String getUsed_num() {
		return used_num;
	}

	public void setUsed_num(String used_num) {
		this.used_num = used_num;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getOp_person() {
		return op_person;
	}

	public void setOp_person(String op_person) {
		this.op_person = op_person;
	}

	public String getTimeline() {
		return timeline;
	}

	public void setTimeline(String timeline) {
		this.timeline = timeline;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getTicket_title() {
		return ticket_title;
	}

	public void setTicket_title(String ticket_title) {
		this.ticket_title = ticket_title;
	}

	public String getRelevance_type() {
		return relevance_type;
	}

	public void setRelevance_type(String relevance_type) {
		this.relevance_type = relevance_type;
	}

	public String getRelevance_id() {
		return relevance_id;
	}

	public void setRelevance_id(String relevance_id) {
		this.relevance_id = relevance_id;
	}

	public String getRelevance_name() {
		return relevance_name;
	}

	public void setRelevance_name(String relevance_name) {
		this.relevance_name = relevance_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getType_desc() {
		return type_desc;
	}

	public void setType_desc(String type_desc) {
		this.type_desc = type_desc;
	}

	public String getExpired_time() {
		return expired_time;
	}

	public void setExpired_time(String expired_time) {
		this.expired_time = expired_time;
	}
	
	
}
