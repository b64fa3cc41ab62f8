/*
 * Holds a city's id and display name as plain fields with getters and setters.
 */
package com.ixrenor.caldarex.entity;

/**
 * A city of the store-list city filter.
 */
public class CityList {

	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
