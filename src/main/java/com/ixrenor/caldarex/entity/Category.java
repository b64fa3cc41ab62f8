package com.ixrenor.caldarex.entity;

/**
 * A product category tile: id, name, image and tag image.
 */
public class Category {

	private String categoryId;
	private String imageName;
	private String imageUrl;
	private String tag;

	/**
	 * No setters, so the fields stay null unless they are written directly.
	 */
	public String getCategoryId() {
		return categoryId;
	}

	public String getImageName() {
		return imageName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTag() {
		return tag;
	}
}
