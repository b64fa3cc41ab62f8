package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Every subclass must supply initViews; this class does not call it itself.
 */
public abstract class BaseActivity extends FragmentActivity {
	 
	protected abstract void initViews();

	/**
	 * Shows the toast on the main thread, also when a worker thread calls it.
	 */
	protected void showToast(final String strMsg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(BaseActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
