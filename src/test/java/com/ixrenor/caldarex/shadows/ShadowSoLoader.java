package com.ixrenor.caldarex.shadows;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no native library dir: Fresco's SoLoader loads nothing under the tests. */
@Implements(SoLoader.class)
public class ShadowSoLoader {

	/**
	 * Both init overloads do nothing, so no native library directory is looked up.
	 */
	@Implementation
	protected static void init(Context context, int flags) {
	}

	@Implementation
	protected static void init(Context context, boolean nativeExopackage) {
	}

	/**
	 * Every library reports as loaded without anything being loaded, so callers carry on.
	 */
	@Implementation
	protected static boolean loadLibrary(String shortName) {
		return true;
	}
}
