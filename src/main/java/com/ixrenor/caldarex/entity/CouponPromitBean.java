/*
 * Holds one coupon as public fields. expired and total are ints, price is a double, the rest are
 * strings, and two lists hold relevance names and ids.
 */
package com.ixrenor.caldarex.entity;

import java.util.ArrayList;

public class CouponPromitBean {

	public int expired;
	public String id;
	public String used;
	public String endTime;
	public String title;
	public double price;
	public String relevanceType;
	public String type;
	public int total;
	public ArrayList<String> relevanceNames;
	public ArrayList<String> relevanceIds;
    
}
