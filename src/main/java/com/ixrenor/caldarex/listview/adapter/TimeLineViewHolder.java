package com.ixrenor.caldarex.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TimeLineAdapter's ViewHolder
 *
 */
public class TimeLineViewHolder {

	// The line of the point
	View lineView;

	// The image of the point
	ImageView iconView;
	// The time of left
	TextView time1View;
	// The title of left
	TextView title1View;

	// The time of right
	TextView time2View;
	// The title of right
	TextView title2View;
	
}
