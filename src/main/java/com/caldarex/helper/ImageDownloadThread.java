/*
 * Background worker for AsyncImageLoader: it fetches the drawable, stores it in the loader's cache
 * under its URL, and posts it as the obj of message 0 to the handler, whose handleMessage runs on
 * that handler's Looper thread.
 */
package com.caldarex.helper;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageDownloadThread extends Thread {
    final AsyncImageLoader loader;
    final String url;
    final Handler handler;

    ImageDownloadThread(AsyncImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Drawable drawable = AsyncImageLoader.loadDrawableFromUrl(url);
        // A null drawable is cached too; loadImage treats a null referent as a miss.
        loader.cache.put(url, new SoftReference<Drawable>(drawable));
        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
    }
}
