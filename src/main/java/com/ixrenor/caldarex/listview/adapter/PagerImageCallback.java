/*
 * Image-load callback that finds the list row whose ImageView is tagged with the loaded URL and
 * shows the image there.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class PagerImageCallback implements ImageLoadCallback {

	final ProdListAdapter host;

	PagerImageCallback(ProdListAdapter host) {
		this.host = host;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageView = (ImageView) host.listView.findViewWithTag(imageUrl);
		// No view carries that tag any more, so the image is dropped.
		if (null != imageView) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
