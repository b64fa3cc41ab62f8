package com.quavilio.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

/**
 * Small static helpers: Fresco image setting, screen size, soft keyboard and the saved coupon
 * check (date and total) used by the new-coupon prompt.
 */
public final class Tools {
    private static Context appContext;

    public static void init(Context context) {
        // Must run before getScreenSize and the coupon methods, which read this field; keeping the
        // application context keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    public static void setImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * @return {width, height} of the screen in pixels
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Follows the current orientation, so width and height swap on rotation.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void closeSoftInputFromWindow(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void SaveCouponInfo(String date, int total) {
        // The total is stored as text, so GetCouponInfo hands back its decimal string.
        couponPrefs().edit().putString("date", date).putString("total", String.valueOf(total)).apply();
    }

    /**
     * @return "date" and "total" as last saved; "" and "0" before the first save
     */
    public static HashMap<String, String> GetCouponInfo() {
        SharedPreferences prefs = couponPrefs();
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("date", prefs.getString("date", ""));
        // "0" before the first save, so callers can parse it without a null check.
        info.put("total", prefs.getString("total", "0"));
        return info;
    }

    private static SharedPreferences couponPrefs() {
        return appContext.getSharedPreferences("coupon_info", Context.MODE_PRIVATE);
    }
}
