/*
 * Holds one product row as a mutable bean: identifiers, title, stock, prices, coupon and promotion
 * texts, warehouse attribute fields and a nested list of ProdItems, each set and read through
 * plain accessors with no checks or conversion. Prices, subtotal and most flags are kept as
 * strings, so any arithmetic or comparison must parse them first, while stock and buy count are
 * ints. Only score has a non-default starting value; every other field is null or 0 until a setter
 * runs.
 */
package com.ixrenor.caldarex.entity;

import java.util.List;

public class ProdsList
{

	/**
	 * Starts at 5 rather than 0, so a bean whose setScore is never called still reports 5.
	 */
	private int score=5;
	private int  online_id;    //商品在线标识
	private int drug_id;
	private int product_id;
	/**
	 * prod_id, product_id, drug_id and online_id are four independent ints; setting one never
	 * fills or checks the others.
	 */
	private int prod_id;
	private String prod_useCouponCode;
	private String couponReason;
	private String coupon_code;
	private String coupon_desc;
	private String prod_title;    //商品名字
	private String prod_catagory_id;
	private String prod_type;
	private String prom_type;
	private String cancelReason;
	private int prod_sort_id;
	/**
	 * Nothing here keeps prod_amount_state in step with this count; changing one leaves the other
	 * as it was.
	 */
	private int prod_amount;    //库存数量
	private String prod_amount_state;  //库存状态
	/**
	 * Prices here, like prod_discountPrice and prod_maxPrice below, are text: a value such as
	 * "12.50" must be parsed before adding or comparing, and an unset price is null.
	 */
	private String prod_price;    //商品价格
	private String prod_discountPrice;
	private String prod_imgurl;    //图片地址
	private String prod_unit;    //商品单位
	/**
	 * Not bounded by prod_amount; any int, including 0 or a negative, is stored as given.
	 */
	private int prod_buynum;    //购买数量
	private int datasize;    //页面大小
	private String attrId;  //仓配属性 attr_id
	private String attr_json;  //仓配属性 attr_json
	private String attrDetail;  //仓配属性 attr_detail
	private String attrNm;  //仓配属性 attr_nm
	private String sku_id;  //sku_id
	private String has_attr;
	private String subtotal;  //小计
	private String tag;  //购物车减价标签
	private String promFlag;  //是否有促销
	private String promName;  //促销名称
	private String promTag;  //促销标签
	private String prod_intro;  //工艺属性
	private String prod_maxPrice;  //最高价
	/**
	 * Holds whatever list the caller passes, or null if none was set.
	 */
	private List<ProdItems> items;  //工艺属性

	private String attrSimp;  //规格简述


	public String getAttrDetail()
	{
		return attrDetail;
	}

	public String getAttrId()
	{
		return attrId;
	}

	public String getAttrNm()
	{
		return attrNm;
	}

	public String getAttrSimp()
	{
		return attrSimp;
	}

	public String getAttr_json()
	{
		return attr_json;
	}

	public String getCancelReason()
	{
		return cancelReason;
	}

	public String getCouponReason()
	{
		return couponReason;
	}

	public String getCoupon_code()
	{
		return coupon_code;
	}

	public String getCoupon_desc()
	{
		return coupon_desc;
	}

	public int getDrug_id()
	{
		return drug_id;
	}

	public String getHas_attr()
	{
		return has_attr;
	}

	public List<ProdItems> getItems()
	{
		return items;
	}

	public int getOnline_id()
	{
		return online_id;
	}

	public String getProd_amount_state()
	{
		return prod_amount_state;
	}

	public String getProd_discountPrice()
	{
		return prod_discountPrice;
	}

	public String getProd_intro()
	{
		return prod_intro;
	}

	public String getProd_maxPrice()
	{
		return prod_maxPrice;
	}

	public String getProd_type()
	{
		return prod_type;
	}

	public String getProd_useCouponCode()
	{
		return prod_useCouponCode;
	}

	public int getProduct_id()
	{
		return product_id;
	}

	public String getPromFlag()
	{
		return promFlag;
	}

	public String getPromName()
	{
		return promName;
	}

	public String getPromTag()
	{
		return promTag;
	}

	public String getProm_type()
	{
		return prom_type;
	}

	public int getScore()
	{
		return score;
	}

	public String getSku_id()
	{
		return sku_id;
	}

	public String getSubtotal()
	{
		return subtotal;
	}

	public String getTag()
	{
		return tag;
	}

	/**
	 * From here through getprod_unit the getters keep a lower-case letter after get, unlike the
	 * accessors above, so callers must use these exact spellings.
	 */
	public int getdatasize()
	{
		return datasize;
	}

	/**
	 * Reads prod_title; the accessor pair spells it with a capital T, getprod_Title and
	 * setprod_Title.
	 */
	public String getprod_Title()
	{
		return prod_title;
	}

	public int getprod_amount()
	{
		return prod_amount;
	}

	public int getprod_buynum()
	{
		return prod_buynum;
	}

	public String getprod_catagory_id()
	{
		return prod_catagory_id;
	}

	public int getprod_id()
	{
		return prod_id;
	}

	public String getprod_imgurl()
	{
		return prod_imgurl;
	}

	public String getprod_price()
	{
		return prod_price;
	}

	public int getprod_sort_id()
	{
		return prod_sort_id;
	}

	public String getprod_unit()
	{
		return prod_unit;
	}

	public void setAttrDetail(String attrDetail)
	{
		this.attrDetail = attrDetail;
	}

	public void setAttrId(String attrId)
	{
		this.attrId = attrId;
	}

	public void setAttrNm(String attrNm)
	{
		this.attrNm = attrNm;
	}

	public void setAttrSimp(String attrSimp)
	{
		this.attrSimp = attrSimp;
	}

	public void setAttr_json(String attr_json)
	{
		this.attr_json = attr_json;
	}

	public void setCancelReason(String cancelReason)
	{
		this.cancelReason = cancelReason;
	}

	public void setCouponReason(String couponReason)
	{
		this.couponReason = couponReason;
	}

	public void setCoupon_code(String coupon_code)
	{
		this.coupon_code = coupon_code;
	}

	public void setCoupon_desc(String coupon_desc)
	{
		this.coupon_desc = coupon_desc;
	}

	public void setDrug_id(int drug_id)
	{
		this.drug_id = drug_id;
	}

	public void setHas_attr(String has_attr)
	{
		this.has_attr = has_attr;
	}

	/**
	 * Keeps the caller's list object itself, so later changes made through that reference show up
	 * in getItems.
	 */
	public void setItems(List<ProdItems> items)
	{
		this.items = items;
	}

	public void setOnline_id(int online_id)
	{
		this.online_id = online_id;
	}

	public void setProd_amount_state(String prod_amount_state)
	{
		this.prod_amount_state = prod_amount_state;
	}

	public void setProd_discountPrice(String prod_discountPrice)
	{
		this.prod_discountPrice = prod_discountPrice;
	}

	public void setProd_intro(String prod_intro)
	{
		this.prod_intro = prod_intro;
	}

	public void setProd_maxPrice(String prod_maxPrice)
	{
		this.prod_maxPrice = prod_maxPrice;
	}

	public void setProd_type(String prod_type)
	{
		this.prod_type = prod_type;
	}

	public void setProd_useCouponCode(String prod_useCouponCode)
	{
		this.prod_useCouponCode = prod_useCouponCode;
	}

	public void setProduct_id(int product_id)
	{
		this.product_id = product_id;
	}

	public void setPromFlag(String promFlag)
	{
		this.promFlag = promFlag;
	}

	public void setPromName(String promName)
	{
		this.promName = promName;
	}

	public void setPromTag(String promTag)
	{
		this.promTag = promTag;
	}

	public void setProm_type(String prom_type)
	{
		this.prom_type = prom_type;
	}

	/**
	 * Replaces the starting value of 5.
	 */
	public void setScore(int score)
	{
		this.score = score;
	}

	public void setSku_id(String sku_id)
	{
		this.sku_id = sku_id;
	}

	public void setSubtotal(String subtotal)
	{
		this.subtotal = subtotal;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setdatasize(int datasize)
	{
		this.datasize = datasize;
	}

	/**
	 * Writes prod_imgurl even though its name drops the prod_ prefix that the matching getter
	 * getprod_imgurl carries.
	 */
	public void setimgurl(String img_url)
	{
		this.prod_imgurl = img_url;
	}

	public void setprod_Title(String title)
	{
		this.prod_title = title;
	}

	public void setprod_amount(int amount)
	{
		this.prod_amount = amount;
	}

	public void setprod_buynum(int buy_num)
	{
		this.prod_buynum = buy_num;
	}

	public void setprod_catagory_id(String catagory_id)
	{
		this.prod_catagory_id = catagory_id;
	}

	public void setprod_id(int prod_id)
	{
		this.prod_id = prod_id;
	}

	public void setprod_price(String prod_price)
	{
		this.prod_price = prod_price;
	}

	public void setprod_sort_id(int sort_id)
	{
		this.prod_sort_id = sort_id;
	}

	public void setprod_unit(String unit)
	{
		this.prod_unit = unit;
	}

}
