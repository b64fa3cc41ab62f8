/*
 * Serializable product bean in which price, original price and amount are doubles, unlike the
 * string-typed records, and promProducts nests ShopCar entries.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail implements Serializable {

	public String online_id;
	public String product_id;
	public String title;
	public String desc;
	public double price;
	public String images_url;
	public double original_price;
	public double amount;
	public String type;
	public String promType;//推荐活动标签类型
	public ArrayList<ShopCar> promProducts;
	
	

}
