/*
 * Callback for the store list's asynchronous image loader. When an image arrives, it is placed in
 * the ImageView tagged with that URL.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class StoreImageCallback implements ImageLoadCallback {

	final StoreLocationAdapter owner;

	StoreImageCallback(StoreLocationAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// Calling the callback,find the control through the imageUrl,display
		// the image.
		ImageView imageView = (ImageView) owner.listView
				.findViewWithTag(imageUrl);
		// A row recycled for another store carries a new tag, so nothing is drawn.
		if (null != imageView) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
