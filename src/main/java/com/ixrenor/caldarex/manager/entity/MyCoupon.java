/*
 * Serializable coupon record whose fields, including price, usage counts and expiry, are all
 * strings, so numbers need parsing before arithmetic.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;

public class MyCoupon implements Serializable {

	public String title;
	public String shop_name;
	public String type_desc;
	public String type;
	public String price;
	public String used_num;
	public String available_num;
	public String form;
	public String relevance_desc;
	public String expired_time;
	public String id;
	public String expired;

}
