package com.quavilio.util;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Bitmap memory cache parameters for Fresco sized from the app's memory class: a quarter of it
 * (at least 4 MB), with fewer cached entries from Lollipop on, where bitmaps live on the Java heap.
 */
public class LolipopBitmapMemoryCacheSupplier implements Supplier<MemoryCacheParams> {
    private static final int MB = 1024 * 1024;
    private final ActivityManager activityManager;

    public LolipopBitmapMemoryCacheSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        // getMemoryClass is in MB: a memory class of 128 gives 32 MB; 8 would give 2 MB, raised to
        // the 4 MB floor.
        int maxCacheSize = Math.max(4 * MB, activityManager.getMemoryClass() * MB / 4);
        int maxEntries = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 256;
        // Only the total size and entry count bound the cache; the eviction queue and single-entry
        // limits are left at Integer.MAX_VALUE.
        return new MemoryCacheParams(maxCacheSize, maxEntries, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
