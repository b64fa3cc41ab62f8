/*
 * Receives the loaded drawable together with its request URL, so a single callback can tell
 * results apart.
 */
package com.caldarex.helper;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
