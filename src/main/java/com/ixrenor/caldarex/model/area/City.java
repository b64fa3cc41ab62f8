package com.ixrenor.caldarex.model.area;

import java.util.List;

/**
 * A region of the address picker: id, code, name and its districts.
 */
public class City {

	private String id;
	private String code;
	private String name;
	private List<District> districts;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null when never set.
	 */
	public List<District> getDistricts() {
		return districts;
	}

	public void setDistricts(List<District> districts) {
		this.districts = districts;
	}

	/** The name, as the pickers' ArrayAdapters show it. */
	@Override
	public String toString() {
		// ArrayAdapter shows each item's toString, so the name is what the picker lists.
		return name;
	}
}
