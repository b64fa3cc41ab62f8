/*
 * Puts a finished image into its row: the ImageView tagged with that URL is looked up in the
 * adapter's ListView, and if no view carries the tag any longer, the image is dropped.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class ShopCartImageCallback implements ImageLoadCallback {
	final ShopCartAdapter adapter;

		ShopCartImageCallback(ShopCartAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onImageLoaded(Drawable image, String imageUrl) {
			ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
			if (imageView != null) {
				imageView.setImageDrawable(image);
			}
		}
	
}
