/*
 * Puts a loaded tag image on the badge view, but only while that view still carries the image's
 * URL as its tag.
 */
package com.ixrenor.caldarex.holder;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class TagImageCallback2 implements ImageLoadCallback
{
	final ProdDetailHolder holder;
	final ImageView imageView;

	TagImageCallback2(ProdDetailHolder holder, ImageView imageView)
	{
		this.holder = holder;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl)
	{
		// On a plain ImageView, findViewWithTag compares only the view's own tag, so a view
		// rebound to another tag yields null.
		ImageView imageViewByTag = (ImageView) imageView.findViewWithTag(imageUrl);
		if (imageViewByTag != null)
		{
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
