/*
 * Holds one summary row of five strings, record count, timeline, title, total money and type, set
 * and read through plain accessors.
 */
package com.ixrenor.caldarex.entity;

public class TimeLine_Entity
{
	/**
	 * The count and total money are text, so a sum or numeric sort needs parsing first, and unset
	 * values are null.
	 */
	private String recordcount;
	private String timeline;
	private String title;
	private String total_money;
	private String type;

	public String getRecordcount()
	{
		return recordcount;
	}

	public String getTimeline()
	{
		return timeline;
	}

	public String getTitle()
	{
		return title;
	}

	public String getTotal_money()
	{
		return total_money;
	}

	public String getType()
	{
		return type;
	}


	public void setRecordcount(String recordcount)
	{
		this.recordcount = recordcount;
	}

	public void setTimeline(String timeline)
	{
		this.timeline = timeline;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTotal_money(String total_money)
	{
		this.total_money = total_money;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
