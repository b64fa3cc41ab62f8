/*
 * Holds one timeline row's line, dot, content and time views, found once after inflation and
 * stored as the row's tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 物流适配器——ViewHolder模式
 */
public class ExpressViewHolder {
	
	final ExpressAdapter adapter;
	
	public ExpressViewHolder(ExpressAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}
	
	View lineView; 
	ImageView spotView;
	TextView contentView; 
	TextView timeView;
}
