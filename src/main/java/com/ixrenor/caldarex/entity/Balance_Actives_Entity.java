package com.ixrenor.caldarex.entity;

/**
 * A promotion offered at checkout (id, type, title) and whether the user selected it.
 */
public class Balance_Actives_Entity {

	private String id;
	private String type;
	private String title;
	/**
	 * Defaults to false until setSelect is called; it sits beside the id, type and title.
	 */
	private boolean select;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
