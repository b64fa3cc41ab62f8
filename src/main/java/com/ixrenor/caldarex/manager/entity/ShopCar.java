/*
 * Serializable cart line pairing a ProductDetail with a buy count and its list position; it starts
 * checked and not marked for deletion.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;

public class ShopCar implements Serializable {
	
	public String subtotal;
	public ProductDetail product;
	public String promName;//推荐活动标签
	public String prom_productId;
	public String enabled;
	public String id;
	public int buyNumber;
	public boolean checkBox_shoppcar = true;
	public boolean isDelete = false;
	public String show_stock_less;//小于1 原价
	public String show;//大于或等于1 促销价
	public int position;//当前商品处于购物车列表的位置
}
