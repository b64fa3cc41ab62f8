/*
 * Pairs a search keyword with an id; only the keyword has a getter.
 */
package com.ixrenor.caldarex.entity;

/**
 * A hot search keyword.
 */
public class HotProduct_Entity {

	private String id;
	private String keyword;

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
