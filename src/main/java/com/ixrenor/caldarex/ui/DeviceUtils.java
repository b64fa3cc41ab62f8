package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * Device and app details shown on the device info screen.
 */
final class DeviceUtils {

	/**
	 * No instances; only the static helpers are used.
	 */
	private DeviceUtils() {
	}

	/**
	 * The device IMEI, or fallback when the system does not give it (no telephony, no permission).
	 */
	static String getImei(Context context, String fallback) {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission; without it the SecurityException below
			// returns the fallback.
			String imei = telephony == null ? null : telephony.getDeviceId();
			return imei != null ? imei : fallback;
		} catch (SecurityException e) {
			return fallback;
		}
	}

	/**
	 * The JPush app key declared as JPUSH_APPKEY meta-data in the manifest, or null without one.
	 */
	static String getAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Null both when there is no meta-data and when JPUSH_APPKEY is absent from it.
			return metaData == null ? null : metaData.getString("JPUSH_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The app's version name from its package info.
	 */
	static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup yields "Unknown" rather than null.
			return "Unknown";
		}
	}
}
