/*
 * Brings a finished download from ImageDownloadThread back to the thread that created the handler,
 * passing message.obj and the stored URL to the callback; message.what is not checked.
 */
package com.caldarex.helper;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
    final AsyncImageLoader loader;
    final ImageLoadCallback callback;
    final String url;

    ImageLoadHandler(AsyncImageLoader loader, ImageLoadCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handleMessage(Message message) {
        callback.onImageLoaded((Drawable) message.obj, url);
    }
}
