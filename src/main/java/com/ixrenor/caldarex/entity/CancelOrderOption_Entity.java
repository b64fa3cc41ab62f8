package com.ixrenor.caldarex.entity;

/**
 * Option with a check flag; the no-argument constructor leaves the id and name null and the flag
 * false.
 */
public class CancelOrderOption_Entity {
	private String optId;
	private String optName;
	private boolean checkBox_option = false;
	
	public CancelOrderOption_Entity(){}
	
	public CancelOrderOption_Entity(String optId,String optName,boolean checkBox_option){
		this.optId = optId;
		this.optName = optName;
		this.checkBox_option = checkBox_option;
	}

	/**
	 * @return the optId
	 */
	public String getOptId() {
		return optId;
	}

	/**
	 * @return the optName
	 */
	public String getOptName() {
		return optName;
	}

	/**
	 * @return the checkBox_option
	 */
	public boolean isCheckBox_option() {
		return checkBox_option;
	}

	/**
	 * @param checkBox_option the checkBox_option to set
	 */
	public void setCheckBox_option(boolean checkBox_option) {
		this.checkBox_option = checkBox_option;
	}

	/**
	 * @param optId the optId to set
	 */
	public void setOptId(String optId) {
		this.optId = optId;
	}

	/**
	 * @param optName the optName to set
	 */
	public void setOptName(String optName) {
		this.optName = optName;
	}
	
	
}
