/*
 * Flips the checked flag of one cancellation option when its row's check box is clicked, using the
 * position captured when the row was last bound.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.view.View;

import com.ixrenor.caldarex.entity.CancelOrderOption_Entity;

class CancelOptionClickListener implements View.OnClickListener
{
	final CancelOptionAdapter adapter;
	
	final int position;
	
	CancelOptionClickListener(CancelOptionAdapter theAdapter,int thePosition)
	{
		adapter = theAdapter;
		
		position = thePosition;
	}

	@Override
	public void onClick(View v) {
		
		// Only the model flag changes here. An option bound as true becomes false, and false
		// becomes true.
		if(adapter.options.get(position).isCheckBox_option ())
		{
			adapter.options.get(position).setCheckBox_option (false);
		}
		else
		{
			adapter.options.get(position).setCheckBox_option (true);
		}
	}
}
