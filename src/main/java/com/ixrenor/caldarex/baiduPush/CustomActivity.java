/*
 * Shows a screen whose layout is found at run time by the name custom_activity in this package.
 */
package com.ixrenor.caldarex.baiduPush;

import android.app.Activity;
import android.os.Bundle;

public class CustomActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int tipsId = getResources().getIdentifier("custom_activity",
				"layout", getPackageName());
		setContentView(tipsId);
	}
}
