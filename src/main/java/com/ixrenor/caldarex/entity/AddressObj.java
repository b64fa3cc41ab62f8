package com.ixrenor.caldarex.entity;

/**
 * Plain data holder; CheckState starts false and isdefaultAddr false by default.
 */
public class AddressObj {

	private String addressId;
	/**
	 * The field name starts with a capital, but the accessors are getAddrDetail and setAddrDetail.
	 */
	private String AddrDetail;
	private boolean isdefaultAddr;
	private String area_name;
	private String customerName;
	private String customerTel;
	private String city;
	private String district;
	private String province;
	private boolean CheckState = false;
	
	/**
	 * @return the addrDetail
	 */
	public String getAddrDetail() {
		return AddrDetail;
	}
	/**
	 * @return the addressId
	 */
	public String getAddressId() {
		return addressId;
	}
	/**
	 * @return the area_name
	 */
	public String getArea_name() {
		return area_name;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return customerName;
	}
	/**
	 * @return the customerTel
	 */
	public String getCustomerTel() {
		return customerTel;
	}
	/**
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}
	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}
	/**
	 * @return the checkState
	 */
	public boolean isCheckState() {
		return CheckState;
	}
	/**
	 * @return the isdefaultAddr
	 */
	public boolean isIsdefaultAddr() {
		return isdefaultAddr;
	}
	/**
	 * @param addrDetail the addrDetail to set
	 */
	public void setAddrDetail(String addrDetail) {
		AddrDetail = addrDetail;
	}
	/**
	 * @param addressId the addressId to set
	 */
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	/**
	 * @param area_name the area_name to set
	 */
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	/**
	 * @param checkState the checkState to set
	 */
	public void setCheckState(boolean checkState) {
		CheckState = checkState;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @param customerName the customerName to set
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	/**
	 * @param customerTel the customerTel to set
	 */
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}
	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * @param isdefaultAddr the isdefaultAddr to set
	 */
	public void setIsdefaultAddr(boolean isdefaultAddr) {
		this.isdefaultAddr = isdefaultAddr;
	}
	
	/**
	 * @param province the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}
}
