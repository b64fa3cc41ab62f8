/*
 * Carries one account-money record as fifteen string fields, read and written through plain
 * accessors with no parsing or validation.
 */
package com.ixrenor.caldarex.entity;

public class Recharge_Detail_Entity
{
	private String account;
	private String create_ip;
	/**
	 * create_time and timeline are separate fields; nothing here derives one from the other.
	 */
	private String create_time;
	/**
	 * The id is text, so comparing records by id is a string comparison, not a numeric one.
	 */
	private String id;
	private String memo;
	/**
	 * Text, not a number: summing several records means parsing each value first, and a record
	 * that never set it returns null.
	 */
	private String money;
	private String op_user;
	private String orange;
	/**
	 * Stored as plain text; no order object is looked up or linked here.
	 */
	private String relate_order;
	private String shop_id;
	private String subtype;
	private String timeline;
	private String type;
	private String use_device;
	/**
	 * Like every field in this class, it stays null until its setter is called.
	 */
	private String userid;


	public String getAccount()
	{
		return account;
	}

	public String getCreate_ip()
	{
		return create_ip;
	}

	public String getCreate_time()
	{
		return create_time;
	}

	public String getId()
	{
		return id;
	}

	public String getMemo()
	{
		return memo;
	}

	public String getMoney()
	{
		return money;
	}

	public String getOp_user()
	{
		return op_user;
	}

	public String getOrange()
	{
		return orange;
	}

	public String getRelate_order()
	{
		return relate_order;
	}

	public String getShop_id()
	{
		return shop_id;
	}

	public String getSubtype()
	{
		return subtype;
	}

	public String getTimeline()
	{
		return timeline;
	}

	public String getType()
	{
		return type;
	}

	public String getUse_device()
	{
		return use_device;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public void setCreate_ip(String create_ip)
	{
		this.create_ip = create_ip;
	}

	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setMemo(String memo)
	{
		this.memo = memo;
	}

	public void setMoney(String money)
	{
		this.money = money;
	}

	public void setOp_user(String op_user)
	{
		this.op_user = op_user;
	}

	public void setOrange(String orange)
	{
		this.orange = orange;
	}

	public void setRelate_order(String relate_order)
	{
		this.relate_order = relate_order;
	}

	public void setShop_id(String shop_id)
	{
		this.shop_id = shop_id;
	}

	public void setSubtype(String subtype)
	{
		this.subtype = subtype;
	}

	public void setTimeline(String timeline)
	{
		this.timeline = timeline;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setUse_device(String use_device)
	{
		this.use_device = use_device;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}
}
