/*
 * List adapter for product evaluations. Each row shows the reviewer's account, the review text, a
 * line joining the timeline with the product name, and a reply section that appears only when a
 * reply exists. A row is inflated once and then reused through an EvalViewHolder stored in the
 * view's tag, so later calls to getView only rebind the text and visibility for the new position.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdEvalList;

import java.util.List;

/**
 * ProductEvalAdapter
 * 
 */
public class ProductEvalAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	private List<ProdEvalList> evaluations;

	public ProductEvalAdapter(Context context, List<ProdEvalList> evaluations) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.evaluations = evaluations;
	}

	public int getCount() {
		// A null list and an empty list both report zero rows, so a missing list does not throw
		// here.
		return (evaluations != null && evaluations.size() > 0) ? evaluations.size() : 0;
	}

	public Object getItem(int position) {
		return this.evaluations.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvalViewHolder viewHolder = null;
			
		// Once loading at the first time,initializing data
		if (convertView == null) {
			viewHolder = new EvalViewHolder(this);
			convertView = inflater.inflate(R.layout.item_product_details_evaluate_listview, null);
			// Definition evaluation's control.
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.textView_eval_name);
			viewHolder.contentView = (TextView) convertView .findViewById(R.id.textView_eval_content);
			viewHolder.attrView = (TextView) convertView .findViewById(R.id.textView_product_attr);
			viewHolder.replyLayout = (LinearLayout) convertView .findViewById(R.id.linearLayout_reply_content);
			viewHolder.replyView = (TextView) convertView .findViewById(R.id.textView_reply_content);
			
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups on
			// its next use.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (EvalViewHolder) convertView.getTag();
		}
		
		// Setting the content of evaluation
		viewHolder.nameView.setText(evaluations.get(position).getAccount());
		viewHolder.contentView.setText(evaluations.get(position).getContent());
		
		// setting manager's reply
		if (!"".equals(evaluations.get(position).getReply_content()) && !"null".equals(evaluations.get(position).getReply_content())) {
			// The literal string "null" is treated the same as an empty reply, so the reply
			// section stays hidden for it.
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			viewHolder.replyView.setText(evaluations.get(position).getReply_content());
		}else{
			// Both branches set the visibility, so a recycled row never keeps the previous
			// evaluation's reply section.
			viewHolder.replyLayout.setVisibility(View.GONE);
		}

		// Setting the time
		viewHolder.attrView.setText(evaluations.get(position).getTimeline() + " 产品属性:" + evaluations.get(position).getProduct_name());
		
		return convertView;
	}

}
