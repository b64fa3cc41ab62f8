package com.caldarex.helper;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for images on Fresco views, prices and a few checks.
 */
public class ImageHelper {

    /**
     * setImage, displayImage, showImage and load all behave the same.
     */
    public static void setImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    public static void showImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * Rounds half up to two decimals, e.g. 16.755 gives 16.76.
     */
    public static double roundPrice(double price) {
        // Going through String.valueOf rounds the printed decimal. new BigDecimal(16.755) would
        // see 16.75499… and give 16.75.
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Two decimals, e.g. 7.5 gives "7.50".
     */
    public static String formatPrice(double price) {
        // The input is already at two decimals, so this only pads. The separator comes from the
        // default locale.
        return new DecimalFormat("0.00").format(roundPrice(price));
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String number) {
        // matches needs the whole string to fit, so spaces or a leading +86 fail; null gives
        // false.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
