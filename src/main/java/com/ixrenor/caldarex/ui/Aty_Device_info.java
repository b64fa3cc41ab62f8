/*
 * Shows device and app details (IMEI, app key, package name, version) read through DeviceUtils and
 * getPackageName. A broadcast receiver for the message action stays registered from onCreate to
 * onDestroy. The static isForeground flag is true only between onResume and onPause, so other code
 * can tell whether this screen is visible. showMessage writes text into resultView only when that
 * view is non-null.
 */
package com.ixrenor.caldarex.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

public class Aty_Device_info extends cn.jpush.android.api.InstrumentedActivity implements View.OnClickListener {
	
	
	private EditText resultView;
    private MessageReceiver receiver;


	/**
	 * Static, so it is shared by every instance of this screen rather than tied to one.
	 */
	public static boolean isForeground = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_info);
		showDeviceInfo();//显示设备信息
		registerMessageReceiver();
	}

	
	@Override
	public void onClick(View v) {
		v.getId();
	}

	//展示手机设备信息
	private void showDeviceInfo() {

		TextView imeiView = (TextView) findViewById(R.id.tv_imei);
		
		String device_id = DeviceUtils.getImei(this.getApplicationContext(), "");
		// The IMEI label is set only when a value comes back, while a null app key becomes empty
		// so its label always shows.
		if (device_id != null) {
			imeiView.setText("IMEI: " + device_id);
		}

		TextView appkeyView = (TextView) findViewById(R.id.tv_appkey);
		String appkey = DeviceUtils.getAppKey(getApplicationContext());
		if (appkey == null) {
			appkey = "";
		}
		appkeyView.setText("AppKey: " + appkey);

		String packageName = this.getPackageName();
		TextView packageView = (TextView) findViewById(R.id.tv_package);
		packageView.setText("PackageName: " + packageName);

		String versionName = DeviceUtils.getVersionName(
				this.getApplicationContext());
		TextView versionView = (TextView) findViewById(R.id.tv_version);
		versionView.setText("Version: " + versionName);

		}
	

	public void registerMessageReceiver() {
		receiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// High priority puts this receiver ahead of lower-priority receivers for ordered
		// broadcasts of this action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(receiver, filter);
	}
	
	final void showMessage(String text) {

		if (resultView != null) {
			resultView.setText(text);
			resultView.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}



}
