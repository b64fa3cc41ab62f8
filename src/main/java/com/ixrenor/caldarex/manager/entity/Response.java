/*
 * Generic reply holder: a message, an int status and six payload slots that all share type T.
 */
package com.ixrenor.caldarex.manager.entity;

public class Response<T> {
	
	public String message;
	public int status;
	public T products;
	public T categorys;
	public T news;
	public T user;
	public T shopCartProducts;
	public T coupons;
	
	

}
