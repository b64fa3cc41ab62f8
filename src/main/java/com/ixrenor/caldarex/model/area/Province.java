package com.ixrenor.caldarex.model.area;

import java.util.List;

/**
 * A region of the address picker: id, code, name and its cities.
 */
public class Province {

	private String id;
	private String code;
	private String name;
	/**
	 * Set only when the province's closing tag has been parsed. Aty_Address_Update reads it to
	 * fill the city list.
	 */
	private List<City> cities;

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

	public List<City> getCities() {
		return cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}

	/** The name, as the pickers' ArrayAdapters show it. */
	@Override
	public String toString() {
		return name;
	}
}
