/*
 * Writes a product's rating into its score whenever the rating bar of that product's review row
 * changes.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.RatingBar;

import com.ixrenor.caldarex.entity.ProdsList;

class ScoreChangeListener implements RatingBar.OnRatingBarChangeListener
{
	final ProductCommentAdapter adapter;
	
	final int position;
	
	ScoreChangeListener(ProductCommentAdapter theAdapter,int thePosition)
	{
		adapter = theAdapter;
		position = thePosition;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		
		// The cast drops the fraction, so a rating of 3.5 is stored as 3. fromUser is not checked,
		// so changes made by code are stored as well.
		adapter.goods.get(position).setScore((int) ratingBar.getRating());
	}
	
}
