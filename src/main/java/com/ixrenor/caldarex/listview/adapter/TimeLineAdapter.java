package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.TimeLine_Entity;

import java.util.List;

/**
 * My orange button TimeLineAdapter
 *
 */
public class TimeLineAdapter extends BaseAdapter {


	Context context;
	List<TimeLine_Entity> items;
	Intent intent;
	private LayoutInflater inflater;

	public TimeLineAdapter(Context context, List<TimeLine_Entity> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		// A null or empty list both report zero rows.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TimeLineViewHolder timeLineViewHolder = null;
		// Rows are always inflated anew; the recycled view is not reused.
		View view = null;
		// view is always null here, so this branch always runs and the else branch never does;
		// each row is inflated anew and convertView is ignored.
		if (view == null) {
			timeLineViewHolder = new TimeLineViewHolder();
			LayoutInflater vi = LayoutInflater.from(context);
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row.
			view = vi.inflate(R.layout.activity_my_orange_time_line, parent, false);

			// the line of connecting point
			timeLineViewHolder.lineView = (View) view.findViewById(R.id.v_line);
			// The image of the point
			timeLineViewHolder.iconView = (ImageView) view.findViewById(R.id.imageView1);

			// The time of the left time line
			timeLineViewHolder.time1View = (TextView) view.findViewById(R.id.textView_1_time);
			// The text of the left time line
			timeLineViewHolder.title1View = (TextView) view.findViewById(R.id.textView_1_title);
			
			
			// The time of the right time line.
			timeLineViewHolder.time2View = (TextView) view.findViewById(R.id.textView_2_time);
			// The text of the right time line
			timeLineViewHolder.title2View = (TextView) view.findViewById(R.id.textView_2_title);
			view.setTag(timeLineViewHolder);
		}
		else {
			timeLineViewHolder = (TimeLineViewHolder) view.getTag();
		}

		TimeLine_Entity timeLine_Entity = items.get(position);
		// The line view must sit in a RelativeLayout for this cast to succeed.
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) timeLineViewHolder.lineView.getLayoutParams();

		// Switching on a String throws NullPointerException for a null type; types other than "2",
		// "3" and "4" leave both sides at their layout defaults.
		switch (items.get(position).getType()) {
		// on the right
		case "2":
			// left time line disappeared
			timeLineViewHolder.title1View.setVisibility(View.GONE);
			// Type "2" shows only the right side, in the right-side colours.
			timeLineViewHolder.time1View.setVisibility(View.GONE);
			// right time line appear
			timeLineViewHolder.time2View.setVisibility(View.VISIBLE);
			timeLineViewHolder.title2View.setVisibility(View.VISIBLE);
			// time
			timeLineViewHolder.time2View.setText(timeLine_Entity.getTimeline());
			// title
			timeLineViewHolder.title2View.setText(timeLine_Entity.getTitle());
			// Setting the background of the title
			timeLineViewHolder.title2View.setBackgroundResource(R.drawable.text_view_border);
			// Setting the background of the point
			timeLineViewHolder.iconView.setBackgroundResource(R.drawable.timeline_color);
			
			break;
		// on the left(try)
		case "3":
			// left time line appear
			timeLineViewHolder.title1View.setVisibility(View.VISIBLE);
			// Type "3" shows only the left side with the "try" border and green point.
			timeLineViewHolder.time1View.setVisibility(View.VISIBLE);
			// right time line disappeared
			timeLineViewHolder.time2View.setVisibility(View.GONE);
			timeLineViewHolder.title2View.setVisibility(View.GONE);
			// time
			timeLineViewHolder.time1View.setText(timeLine_Entity.getTimeline());	
			// text
			timeLineViewHolder.title1View.setText(timeLine_Entity.getTitle());	
			
			// Setting the background of the title and the point
			timeLineViewHolder.title1View.setBackgroundResource(R.drawable.text_view_border_try);
			timeLineViewHolder.iconView.setBackgroundResource(R.drawable.timeline_green);
			break;
		// on the left(deep)	
		case "4":
			// left time line appear
			timeLineViewHolder.title1View.setVisibility(View.VISIBLE);
			// Type "4" matches type "3" except for the closing border and deep point.
			timeLineViewHolder.time1View.setVisibility(View.VISIBLE);
			// right time line disappeared
			timeLineViewHolder.time2View.setVisibility(View.GONE);
			timeLineViewHolder.title2View.setVisibility(View.GONE);
			// time
			timeLineViewHolder.time1View.setText(timeLine_Entity.getTimeline());	
			// text
			timeLineViewHolder.title1View.setText(timeLine_Entity.getTitle());	
			
			// Setting the background of the title and the point
			timeLineViewHolder.title1View.setBackgroundResource(R.drawable.text_view_border_closing);
			timeLineViewHolder.iconView.setBackgroundResource(R.drawable.timeline_deep);
			break;
		}

		// Align the line with the top of the right title
		params1.addRule(RelativeLayout.ALIGN_TOP, R.id.textView_2_title);
		// The line is aligned to the right title for every type, including rows where the right
		// title is gone.
		timeLineViewHolder.lineView.setLayoutParams(params1);
		// click
		timeLineViewHolder.title2View.setOnClickListener(new TimeLineItemClickListener(this, position));
		// Both titles open the same screen with the same extras, whichever side is visible.
		timeLineViewHolder.title1View.setOnClickListener(new TimeLineTitleClickListener(this, position));
		return view;
	}
}
