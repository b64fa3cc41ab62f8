/*
 * Loads Drawables from URLs, with a per-instance cache. loadImage returns a cached image at once;
 * otherwise it starts an ImageDownloadThread, which fills the cache and posts the result to an
 * ImageLoadHandler that calls the caller's callback.
 */
package com.caldarex.helper;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader {
    /**
     * Keyed by URL; soft references let the garbage collector clear images under memory pressure,
     * after which the URL is downloaded again.
     */
    HashMap<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

    public static Drawable loadDrawableFromUrl(String url) {
        URL anUrl;
        InputStream is = null;
        try {
            anUrl = new URL(url);
            is = (InputStream) anUrl.getContent();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Drawable.createFromStream(is, "src");
    }

    public Drawable loadImage(final String url, final ImageLoadCallback callback) {
        // A key whose reference was cleared falls through to a fresh download.
        if (cache.containsKey(url)) {
            Drawable drawable = cache.get(url).get();
            if (drawable != null) {
                return drawable;
            }
        }
        // The handler binds to the calling thread's Looper, so loadImage must run on a thread that
        // has one, and the callback fires there.
        final Handler handler = new ImageLoadHandler(this, callback, url);
        new ImageDownloadThread(this, url, handler).start();
        // null tells the caller the image will arrive later through the callback.
        return null;
    }
}
