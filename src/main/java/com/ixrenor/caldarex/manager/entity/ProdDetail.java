/*
 * Serializable product record in which every field except the int number is a string, so prices
 * and amounts arrive as text and need parsing. attr_json and attrDetails hold attribute data as
 * raw strings, each reachable through an accessor pair.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;

public class ProdDetail implements Serializable {
	public String type_id;
	public String coupon_price;
	public String an_special;
	public String online_id;
	public String sort_id;
	public String product_id;
	public String original_price;
	public String intro;
	public String name;//规格
	public String price;
	public String photo;
	public String amount;
	public String sales;
	public String type;
	public String tag;
	public String timeline; //时间戳
	public String comment;
	public String promName;
	public String stockLabel;
	public String sale_out;
	public String flag = "2";  //默认商品不活动
	public String useCouponCode;  //是否可以使用优惠码
	public String maxPrice;
	public String has_attr; //是否是统规
	public String use_code;//优惠码
	public String cartId;
	public String attr_json;
	public String attrDetails;
	public String cartNum;
	
	public String getAttr_json() {
		return attr_json;
	}

	public void setAttr_json(String attr_json) {
		this.attr_json = attr_json;
	}

	/**
	 * This pair is named getAttrDetail/setAttrDetail, but it reads and writes the attrDetails
	 * field.
	 */
	public String getAttrDetail() {
		return attrDetails;
	}

	public void setAttrDetail(String attrDetail) {
		this.attrDetails = attrDetail;
	}


	/**
	 * Starts at 0; it is the only numeric field here, and nothing in this class changes it.
	 */
	public int number = 0;

}
