/*
 * Serializable message record with every field, including the timeline and show flag, stored as a
 * plain string.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;

public class MyMessage implements Serializable {
	public String icon;
	public String id;
	public String cont;
	public String params;
	public String showFlag;
	public String timeline;
	public String name;
	public String account;
	public String content;
	public String shop_id;
}
