/*
 * Delivers a loaded image to the GoodsAdapter row whose ImageView is still tagged with that
 * image's URL.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class GoodsImageCallback implements ImageLoadCallback
{
	final GoodsAdapter adapter;
	
	GoodsImageCallback(GoodsAdapter theAdapter)
	{
		adapter = theAdapter;
	}

	@Override
	public void onImageLoaded (Drawable drawable, String imageUrl) {
		
		//更新ImageView
		ImageView viewByTag = (ImageView)adapter.listView.findViewWithTag(imageUrl);
		// No match means no visible row carries that URL any more, so the drawable is simply
		// dropped.
		if(viewByTag != null){
			viewByTag.setImageDrawable(drawable);
		}
	}
}
