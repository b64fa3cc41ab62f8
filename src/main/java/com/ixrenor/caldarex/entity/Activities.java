package com.ixrenor.caldarex.entity;

/**
 * Plain data holder; every field is a String and stays null unless set.
 */
public class Activities {

	private String title;
	private String goto_type;
	private String dest_title;
	private String image_url;
	private String interface_name;
	private String http_url;
	private String pro_id;
	private String categoryId;
	private String categoryIndex;

	public Activities(){
		
	}
	
	/**
	 * The argument order differs from the field order: pro_id comes before http_url. categoryIndex
	 * is never set here, so it stays null until setCategoryIndex.
	 */
	public Activities(String title,String goto_type,String dest_title,String image_url,
			String interface_name,String pro_id,String http_url,String categoryId){
		this.title = title;
		this.goto_type = goto_type;
		this.dest_title = dest_title;
		this.image_url = image_url;
		this.interface_name = interface_name;
		this.http_url = http_url;
		this.pro_id = pro_id;
		this.categoryId = categoryId;
	}
	
	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @return the categoryIndex
	 */
	public String getCategoryIndex() {
		return categoryIndex;
	}

	/**
	 * @return the dest_title
	 */
	public String getDest_title() {
		return dest_title;
	}

	/**
	 * @return the goto_type
	 */
	public String getGoto_type() {
		return goto_type;
	}

	/**
	 * @return the http_url
	 */
	public String getHttp_url() {
		return http_url;
	}

	/**
	 * @return the image_url
	 */
	public String getImage_url() {
		return image_url;
	}

	/**
	 * @return the interface_name
	 */
	public String getInterface_name() {
		return interface_name;
	}

	/**
	 * @return the pro_id
	 */
	public String getPro_id() {
		return pro_id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @param categoryIndex the categoryIndex to set
	 */
	public void setCategoryIndex(String categoryIndex) {
		this.categoryIndex = categoryIndex;
	}

	/**
	 * @param dest_title the dest_title to set
	 */
	public void setDest_title(String dest_title) {
		this.dest_title = dest_title;
	}

	/**
	 * @param goto_type the goto_type to set
	 */
	public void setGoto_type(String goto_type) {
		this.goto_type = goto_type;
	}

	/**
	 * @param http_url the http_url to set
	 */
	public void setHttp_url(String http_url) {
		this.http_url = http_url;
	}

	/**
	 * @param image_url the image_url to set
	 */
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * @param interface_name the interface_name to set
	 */
	public void setInterface_name(String interface_name) {
		this.interface_name = interface_name;
	}

	/**
	 * @param pro_id the pro_id to set
	 */
	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
