package com.ixrenor.caldarex.listview.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ProductEvalAdapter's ViewHolder
 */
class EvalViewHolder {

	// evaluate account
	TextView nameView;	
	// evaluate content
	TextView contentView;
	// product attr
	TextView attrView;
	// reply_content
	LinearLayout replyLayout;
	// reply
	TextView replyView;

	/**
	 * Back reference to the adapter that created this holder; the holder keeps no other state.
	 */
	final ProductEvalAdapter owner;

	EvalViewHolder(ProductEvalAdapter owner) {
		this.owner = owner;
	}
	
}
