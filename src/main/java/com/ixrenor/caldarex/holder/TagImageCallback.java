/*
 * Puts a loaded tag image on an ImageView only if that view still carries the URL the image was
 * loaded for.
 */
package com.ixrenor.caldarex.holder;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldarex.helper.ImageLoadCallback;

class TagImageCallback implements ImageLoadCallback {

    final ProductHolder holder;
    final ImageView view;

    TagImageCallback(ProductHolder productHolder, ImageView imageView) {
        this.holder = productHolder;
        this.view = imageView;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // findViewWithTag on a plain ImageView returns the view itself when its tag equals url,
        // and null otherwise. A row that was rebound to another tag therefore ignores the late
        // image.
        ImageView tagImage = (ImageView)view.findViewWithTag(url);
        if (tagImage != null) {
            tagImage.setImageDrawable(drawable);
        }
    }
}
