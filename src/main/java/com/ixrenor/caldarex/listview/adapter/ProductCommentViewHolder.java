/*
 * Caches one review row's title, image, rating bar and comment box, found once after inflation and
 * kept as the row's tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 评论适配器——ViewHolder模式
 */
class ProductCommentViewHolder {
	
	final ProductCommentAdapter adapter;
	
	ProductCommentViewHolder(ProductCommentAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}
	
	TextView titleView; 
	
	ImageView imageView;
	
	RatingBar ratingBar;
	
	EditText contentEdit;
}
