/*
 * Data holder for a nearby store. Unlike StoreList, the id is a String and distance is text;
 * status can only be set.
 */
package com.ixrenor.caldarex.entity;

/**
 * A store near the user's location, with its distance.
 */
public class StoreList2 {

	private String storeId;
	private String storeName;
	private String address;
	private String status;
	private String imgUrl;
	/**
	 * Kept as text as it was set, with no unit handling here.
	 */
	private String distance;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
