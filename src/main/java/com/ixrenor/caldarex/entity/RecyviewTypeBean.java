package com.ixrenor.caldarex.entity;

/**
 * The last scroll direction of a product list ("up" / "down").
 */
public class RecyviewTypeBean {

	/**
	 * Public, so it can be read or written without the setter.
	 */
	public String type;

	public void setType(String type) {
		this.type = type;
	}
}
