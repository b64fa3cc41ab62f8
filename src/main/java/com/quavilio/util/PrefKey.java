package com.quavilio.util;

import android.text.TextUtils;

/**
 * Login state derived from the stored preferences.
 */
public final class PrefKey {

    /**
     * Signed in while a token is stored (set at login, cleared by PrefUtil.removeAll at logout).
     */
    public static boolean isLogin() {
        // A missing key reads as "", so an absent and an empty token both mean logged out.
        return !TextUtils.isEmpty(PrefUtil.getString("token"));
    }
}
