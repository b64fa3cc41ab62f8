/*
 * Models one shopping-cart line as a mutable bean: ids and display texts as strings, price and
 * original price as doubles, the subtotal as a string, and buy count and stock amount as ints. No
 * field is derived from another, so subtotal is not recomputed from price and buyNumber and must
 * be set by the caller. The selection flag starts true, so a new line counts as checked until it
 * is cleared.
 */
package com.ixrenor.caldarex.entity;

public class ShopCart
{
	private int shopCartId;
	/**
	 * product_id and online_id are strings here, while ProdsList stores same-named ids as ints, so
	 * moving values between the two needs conversion.
	 */
	private String product_id;
	private String online_id;
	private String title;
	private String desc;
	private String type;
	/**
	 * enabled and is_under_shelf hold text rather than booleans; any test on them is a string
	 * comparison.
	 */
	private String enabled;
	private String is_under_shelf;
	/**
	 * Doubles: summing many prices can build up binary rounding error, for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double price;
	private double original_price;
	/**
	 * Not bounded by amount; a setter can store any int in either field.
	 */
	private int buyNumber;
	private String images_url;
	private String subtotal;
	private String show_stock_less;
	private int amount;
	/**
	 * True by default, so every newly built line starts selected.
	 */
	private boolean checkBox_shoppcar = true;

	public int getAmount()
	{
		return amount;
	}

	public int getBuyNumber()
	{
		return buyNumber;
	}

	public String getDesc()
	{
		return desc;
	}

	public String getEnabled()
	{
		return enabled;
	}

	public String getImages_url()
	{
		return images_url;
	}

	public String getIs_under_shelf()
	{
		return is_under_shelf;
	}

	public String getOnline_id()
	{
		return online_id;
	}

	public double getOriginal_price()
	{
		return original_price;
	}

	public double getPrice()
	{
		return price;
	}

	public String getProduct_id()
	{
		return product_id;
	}

	public int getShopCartId()
	{
		return shopCartId;
	}

	public String getShow_stock_less()
	{
		return show_stock_less;
	}

	public String getSubtotal()
	{
		return subtotal;
	}

	public String getTitle()
	{
		return title;
	}

	public String getType()
	{
		return type;
	}

	public boolean isCheckBox_shoppcar()
	{
		return checkBox_shoppcar;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public void setBuyNumber(int buyNumber)
	{
		this.buyNumber = buyNumber;
	}

	public void setCheckBox_shoppcar(boolean checkBox_shoppcar)
	{
		this.checkBox_shoppcar = checkBox_shoppcar;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public void setEnabled(String enabled)
	{
		this.enabled = enabled;
	}

	public void setImages_url(String images_url)
	{
		this.images_url = images_url;
	}

	public void setIs_under_shelf(String is_under_shelf)
	{
		this.is_under_shelf = is_under_shelf;
	}

	public void setOnline_id(String online_id)
	{
		this.online_id = online_id;
	}

	public void setOriginal_price(double original_price)
	{
		this.original_price = original_price;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

	public void setProduct_id(String product_id)
	{
		this.product_id = product_id;
	}

	public void setShopCartId(int shopCartId)
	{
		this.shopCartId = shopCartId;
	}

	public void setShow_stock_less(String show_stock_less)
	{
		this.show_stock_less = show_stock_less;
	}

	public void setSubtotal(String subtotal)
	{
		this.subtotal = subtotal;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
