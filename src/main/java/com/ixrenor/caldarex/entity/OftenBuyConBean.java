/*
 * Holds one order-item record as ten public String fields that are read and written directly, with
 * no accessors; each is null until assigned.
 */
package com.ixrenor.caldarex.entity;

/**
 * desc: 常买的订单商品实体类
 */

public class OftenBuyConBean {
	public String id;
	public String account;
	public String sku_id;
	public String name;
	public String quantity;
	public String sort_id;
	public String shop_id;
	public String sales;
	public String timeline;
	public String status;
}
