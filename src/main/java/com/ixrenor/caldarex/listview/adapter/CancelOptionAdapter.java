/*
 * Turns a list of cancellation options into rows, each with a check box and a label. A row's
 * checked state is read from its option entity, and clicks write it back. getView binds each row
 * and attaches a CancelOptionClickListener that holds the row position. That listener flips the
 * flag in the options list the caller passed in, so that list always carries the current
 * selection.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.CancelOrderOption_Entity;

import java.util.List;

/**
 * 取消原因ListView适配器
 */
public class CancelOptionAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private Context context;
	
	/**
	 * Package-visible so CancelOptionClickListener can toggle entries. The constructor keeps the
	 * caller's list reference, so the caller sees each toggle.
	 */
	List<CancelOrderOption_Entity> options;
	
	public CancelOptionAdapter(Context context,List<CancelOrderOption_Entity> options) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.options = options;
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (options != null && options.size() > 0 ) ? options.size (): 0;
	}

	@Override 
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  
		CancelOptionViewHolder viewHolder = null;  
        
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are cached in a holder kept as its tag. Otherwise the cached holder is reused and
		// findViewById is skipped.
		if(null == convertView)
		{
			viewHolder = new CancelOptionViewHolder(this);
			
            convertView = inflater.inflate(R.layout.item_listview_cancel, null);
            
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_check);  
            
            viewHolder.optionNameView = (TextView) convertView.findViewById(R.id.textView_optName);   
            
            convertView.setTag(viewHolder);  
		}
		else
		{
			viewHolder = (CancelOptionViewHolder) convertView.getTag();  
		}
		
		
		viewHolder.checkBox.setTag(options.get(position).isCheckBox_option ());
        
        // A recycled row still shows the previous option's check state, so the box is reset from
        // the model on every bind.
        viewHolder.checkBox.setChecked(options.get(position).isCheckBox_option ());
        
        viewHolder.optionNameView.setText(options.get(position).getOptName ());  
		
        // 每个CheckBox的点击监听记录其所在位置
        viewHolder.checkBox.setOnClickListener(new CancelOptionClickListener(this,position));  
        
		return convertView;
	}
}
