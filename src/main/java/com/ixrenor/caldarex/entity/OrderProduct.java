/*
 * Data holder for one product row. Many fields have only a setter, so just the SKU id, title,
 * name, price, the image URLs and the buy number can be read back. Prices are Strings, while the
 * ids, counts, selection and sort order are ints.
 */
package com.ixrenor.caldarex.entity;

/**
 * A product row (SKU) of a product list or an order.
 */
public class OrderProduct {

	private int productId;
	private int skuId;
	private String title;
	private String name;
	private String intro;
	/**
	 * Both prices are kept as text; parse them before any arithmetic.
	 */
	private String price;
	private String discountPrice;
	private String imageUrl;
	/**
	 * A separate field from imageUrl, with its own getter and setter.
	 */
	private String imagesUrl;
	private String categoryId;
	/**
	 * amount is an int and amountState is text, and each is set on its own.
	 */
	private int amount;
	private String amountState;
	private int buyNumber;
	/**
	 * An int, not a boolean, so the values it takes are up to the caller.
	 */
	private int selected;
	private int sortId;
	private String tag;
	private String unit;
	private String useCouponCode;

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImagesUrl() {
		return imagesUrl;
	}

	public void setImagesUrl(String imagesUrl) {
		this.imagesUrl = imagesUrl;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAmountState(String amountState) {
		this.amountState = amountState;
	}

	public int getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(int buyNumber) {
		this.buyNumber = buyNumber;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUseCouponCode(String useCouponCode) {
		this.useCouponCode = useCouponCode;
	}
}
