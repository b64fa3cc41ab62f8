package com.ixrenor.caldarex.entity;

/**
 * A product image tile: title and image URL.
 */
public class Product_GridView {

	private String title;
	/**
	 * Kept as a URL string; nothing checks it.
	 */
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
