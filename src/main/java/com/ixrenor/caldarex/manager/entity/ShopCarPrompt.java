package com.ixrenor.caldarex.manager.entity;

/**
 * 购物车tip bean 
 */
public class ShopCarPrompt {
	public String tip;
	/**
	 * The only numeric field here; the amounts are Strings.
	 */
	public int orderTotal;
	public String basePrice;//起送金额
	public String deliveryPrice;//配送费
	public String arrivalTime;//预计时间
}
