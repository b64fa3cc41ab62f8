/*
 * Shows an about screen. On creation it fills one label with the installed package's version name
 * and blanks the service-phone label. It then wires two clicks: one closes the screen, the other
 * opens the phone dialer with Constants.SERVICE_PHONE.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Aty_About_us extends Activity {

	private TextView versionNameView;
	private LinearLayout returnLayout;
	TextView servicePhoneView;


	//获取版本号
	private String getVersionName() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		String version = null;
		try {
			// Flags 0 asks for no extra package details; any lookup failure is swallowed and
			// leaves version as null.
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
		}
		return version;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		//		设置界面 
		setContentView(R.layout.activity_about_us);
		//		 初始化控件
		versionNameView=(TextView)findViewById(R.id.textView_verName);
		servicePhoneView=(TextView)findViewById(R.id.textView_servicePhone);
		returnLayout=(LinearLayout)findViewById(R.id.linearLayout_Return);
		// String concatenation turns a null version into the text "null" instead of throwing.
		versionNameView.setText(""+getVersionName());
		servicePhoneView.setText("");	
		//返回按钮
		returnLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		//		 服务热线设置监听，进拨号盘
		servicePhoneView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the parsed URI filled in, so the user
				// still places the call and no call permission is needed.
				Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(Constants.SERVICE_PHONE));
				startActivity(intent);
			}
		});
	}

}
