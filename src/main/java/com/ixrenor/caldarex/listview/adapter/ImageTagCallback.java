/*
 * Places a loaded image into whichever view in ProdListAdapter's listView is tagged with the
 * image's URL.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class ImageTagCallback implements ImageLoadCallback
{
	final ProdListAdapter holder;
	
	ImageTagCallback(ProdListAdapter theHolder)
	{
		holder = theHolder;
	}
	
	@Override
	public void onImageLoaded (Drawable drawable, String imageUrl) {
		
		//更新ImageView
		
		ImageView viewByTag = (ImageView)holder.listView.findViewWithTag(imageUrl);
		// If no view carries that URL any longer, the image is not shown anywhere.
		if(viewByTag != null){
			viewByTag.setImageDrawable(drawable);
		}
	}
}
