/*
 * Renders a list of entries as a vertical timeline, each row showing an entry's content and time
 * next to a dot and a connecting line. The entry at position 0 is drawn in green with a green dot,
 * and every later entry in gray with a black dot. Each row's line is pinned to the top of its
 * content text. ExpressViewHolder carries the row's views from the inflation step to the binding
 * step.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Express;

import java.util.ArrayList;
import java.util.List;

public class ExpressAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this initial empty list with its argument, which may be null.
	 * getCount then reports zero rows.
	 */
	private List<Express> expresses = new ArrayList<Express>();
	
	private Context context;
	
	public ExpressAdapter(Context context,List<Express> expresses) 
	{
		this.context = context;
		this.expresses = expresses;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both produce no rows.
		return (expresses != null && expresses.size() > 0 ) ? expresses.size (): 0;
	}

	@Override
	public Object getItem(int position) {
		return expresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ExpressViewHolder viewHolder = null;  
        
		// 每次都重新创建视图
		if(null == viewHolder)
		{
			viewHolder = new ExpressViewHolder(this);
             LayoutInflater inflater = LayoutInflater.from(context);
             // Inflating with the parent and attachToRoot false gives the row layout params suited
             // to the ListView without adding it, because the list adds rows itself.
             convertView = inflater.inflate(R.layout.activity_order_details_express, parent, false);
             viewHolder.lineView= convertView.findViewById(R.id.v_line);  
             viewHolder.spotView = (ImageView)convertView.findViewById(R.id.imageView1);
             viewHolder.contentView = (TextView) convertView.findViewById(R.id.textView_content);
             viewHolder.timeView = (TextView)convertView.findViewById(R.id.textView_time);
             
             convertView.setTag(viewHolder);  
		}
		else
		{
			viewHolder = (ExpressViewHolder) convertView.getTag();  
		}
		
		// These are this row's own line params, so the rule added below affects only this row.
		RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) viewHolder.lineView.getLayoutParams();   
		
		viewHolder.contentView.setText(expresses.get(position).getStrContent ()); 
		
		viewHolder.timeView.setText(expresses.get(position).getStrTime ()); 
		
		// Only the first entry is highlighted. With three entries, position 0 is green and
		// positions 1 and 2 are gray.
		if(position == 0)
		{
			viewHolder.spotView.setBackgroundResource(R.drawable.spot_green);
			viewHolder.contentView.setTextColor(Color.parseColor("#4ecc80"));
			viewHolder.timeView.setTextColor(Color.parseColor("#4ecc80"));
		}
		else
		{
			viewHolder.spotView.setBackgroundResource(R.drawable.spot_black);
			viewHolder.contentView.setTextColor(Color.parseColor("#999999"));
			viewHolder.timeView.setTextColor(Color.parseColor("#999999"));
		}
		
			// addRule mutates the params in place, and setLayoutParams hands them back so the line
			// is laid out again, aligned to the content's top edge.
			parames.addRule(RelativeLayout.ALIGN_TOP, R.id.textView_content);   
			viewHolder.lineView.setLayoutParams(parames);   
		
		return convertView;
	}
}
