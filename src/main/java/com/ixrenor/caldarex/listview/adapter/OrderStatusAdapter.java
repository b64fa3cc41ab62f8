/*
 * Renders order status history as a vertical timeline. Each row shows a time string and a status
 * name beside a dot, an arrow and a connecting line. The last entry is styled as current, with a
 * light yellow border and its own dot. Earlier entries get gray text, a gray border, the plain dot
 * and an up arrow. Every row's line is aligned to the left edge of its name view.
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
import com.ixrenor.caldarex.entity.OrderStatus_TimeLine_Entity;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private List<OrderStatus_TimeLine_Entity>  timeLines;
	
	public OrderStatusAdapter(Context context,List<OrderStatus_TimeLine_Entity> timeLines){
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.timeLines = timeLines;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both produce no rows.
		return (timeLines != null && timeLines.size() > 0 ) ? timeLines.size (): 0;
	}

	@Override
	public Object getItem(int position) {
		return timeLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OrderStatusViewHolder viewHolder = null;  
        
		// A row is inflated only when none is recycled. Its five child views are then cached in a
		// holder stored as the tag.
		if(null == convertView)
		{
			viewHolder = new OrderStatusViewHolder(this);
             
             convertView = inflater.inflate(R.layout.activity_order_details_status, null);
             viewHolder.lineView= convertView.findViewById(R.id.v_line);  
             viewHolder.spotView = (ImageView)convertView.findViewById(R.id.imageView1);
             viewHolder.arrowView = (ImageView)convertView.findViewById(R.id.imageView2);
             viewHolder.timelineView = (TextView) convertView.findViewById(R.id.textView_timelinestr);
             viewHolder.nameView = (TextView)convertView.findViewById(R.id.textView_name);
             
             convertView.setTag(viewHolder);  
		}
		else
		{
			viewHolder = (OrderStatusViewHolder) convertView.getTag();  
		}
		
		// These params belong to this row's line view, so the rule added below changes only this
		// row.
		RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) viewHolder.lineView.getLayoutParams();   
		viewHolder.timelineView.setText(timeLines.get(position).getTimelinestr ()); 
		viewHolder.nameView.setText(timeLines.get(position).getName ()); 
		
		// The last index is the one highlighted. With four entries, position 3 gets the highlight
		// and positions 0 to 2 the gray style.
		if(position == timeLines.size()-1)
		{
			viewHolder.nameView.setBackgroundResource(R.drawable.textview_border_light_yellow);
			viewHolder.spotView.setBackgroundResource(R.drawable.spot_o);
			
		}
		else
		{
			viewHolder.nameView.setTextColor(Color.parseColor("#A7A7A7"));
			viewHolder.nameView.setBackgroundResource(R.drawable.text_view_border_gray);
			viewHolder.spotView.setBackgroundResource(R.drawable.spot);
			viewHolder.arrowView.setImageResource(R.drawable.up);
		}
		
		// addRule changes the params in place, and setLayoutParams hands them back so the row lays
		// out again with the line under the name's left edge.
		parames.addRule(RelativeLayout.ALIGN_LEFT, R.id.textView_name);  
		viewHolder.lineView.setLayoutParams(parames);   
		                                     
		return convertView;
	}
}
