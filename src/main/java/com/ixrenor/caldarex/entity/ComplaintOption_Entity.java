/*
 * Holds one complaint option: an id, a display name and a checked flag that callers toggle through
 * setCheckBox_option.
 */
package com.ixrenor.caldarex.entity;

public class ComplaintOption_Entity {
	private String optId;
	private String optName;
	/**
	 * Unchecked by default when the empty constructor is used.
	 */
	private boolean checkBox_option = false;
	
	public ComplaintOption_Entity(){}

	public ComplaintOption_Entity(String optId,String optName,boolean checkBox_option){
	this.optId = optId;
	this.optName = optName;
	this.checkBox_option = checkBox_option;
}
	
	public String getOptId() {
		return optId;
	}

	public String getOptName() {
		return optName;
	}

	public boolean isCheckBox_option() {
		return checkBox_option;
	}

	public void setCheckBox_option(boolean checkBox_option) {
		this.checkBox_option = checkBox_option;
	}


	public void setOptId(String optId) {
		this.optId = optId;
	}


	public void setOptName(String optName) {
		this.optName = optName;
	}
	
	
}
