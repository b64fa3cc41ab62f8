/*
 * Data holder for one store with an int id and text fields. The building name, phone, business
 * text and image URL can only be set; the others also have getters.
 */
package com.ixrenor.caldarex.entity;

/**
 * A store of the store list.
 */
public class StoreList {

	private int storeId;
	private String storeName;
	private String buildingName;
	private String phone;
	private String address;
	private String business;
	/**
	 * The field name keeps its underscore, and the accessors follow it as getBusiness_status and
	 * setBusiness_status.
	 */
	private String business_status;
	private String imgUrl;

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getBusiness_status() {
		return business_status;
	}

	public void setBusiness_status(String business_status) {
		this.business_status = business_status;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
