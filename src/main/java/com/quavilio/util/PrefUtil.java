package com.quavilio.util;

import com.ixrenor.caldarex.push.PushApplication;

/**
 * Static access to the app-wide "meiya" preferences opened by {@link PushApplication}
 * (keys such as "token", "username", "password").
 */
public final class PrefUtil {

    public static String getString(String key) {
        // Missing keys read as "", never null.
        return PushApplication.sharedPrefs.getString(key, "");
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background; reads from this object see the value at once.
        PushApplication.sharedPrefs.edit().putString(key, value).apply();
    }

    public static void removeAll() {
        // Clears every key in the file, not only the login ones.
        PushApplication.sharedPrefs.edit().clear().apply();
    }
}
