/*
 * Holds one recommendation entry as four strings, id, title, target type and image URL, filled
 * either by the four-argument constructor or by setters after the empty one.
 */
package com.ixrenor.caldarex.entity;

public class Recommends
{
	private String rec_goto_type;
	private String rec_id;
	private String rec_image_url;
	private String rec_title;


	/**
	 * Arguments come as id, title, goto type, image URL, which differs from the field order above;
	 * swapping two of them still compiles.
	 */
	public Recommends(String rec_id, String rec_title, String rec_goto_type, String rec_image_url)
	{
		this.rec_id = rec_id;
		this.rec_title = rec_title;
		this.rec_goto_type = rec_goto_type;
		this.rec_image_url = rec_image_url;
	}

	/**
	 * Leaves all four fields null until setters run.
	 */
	public Recommends()
	{
	}

	public String getRec_goto_type()
	{
		return rec_goto_type;
	}

	public String getRec_id()
	{
		return rec_id;
	}

	public String getRec_image_url()
	{
		return rec_image_url;
	}

	public String getRec_title()
	{
		return rec_title;
	}

	public void setRec_goto_type(String rec_goto_type)
	{
		this.rec_goto_type = rec_goto_type;
	}

	public void setRec_id(String rec_id)
	{
		this.rec_id = rec_id;
	}

	public void setRec_image_url(String rec_image_url)
	{
		this.rec_image_url = rec_image_url;
	}

	public void setRec_title(String rec_title)
	{
		this.rec_title = rec_title;
	}
}
