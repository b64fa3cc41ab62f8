/*
 * About screen that shows the installed version name with a "v" prefix and a service phone number,
 * and records page start and end with Baidu mobile statistics. Listeners are attached for closing
 * the screen, tapping the phone number and tapping the third row.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;

public class Aty_About_Us extends BaseActivity {
	
	private LinearLayout returnLayout;
	private LinearLayout thirdLayout;
	
	private TextView verNameText;
	TextView servicePhoneText;
	
	/**
	 * Returns the versionName of this package, or null if the lookup throws; in that case the
	 * label below reads "vnull".
	 */
	private String getVersionName(){
		String version = null;
		try{
			String pkName = this.getPackageName();
			version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
		}catch(Exception e){
			
		}
		
		return version;
	}	

	@Override
	protected void initViews() {
		verNameText = (TextView)findViewById(R.id.textView_verName);
		servicePhoneText =(TextView)findViewById(R.id.textView_servicePhone);
		
		returnLayout = (LinearLayout)findViewById(R.id.linearLayout_return);
		thirdLayout = (LinearLayout)findViewById(R.id.linearLayout3);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, so this call stays ahead of
		// it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		
		initViews();
		
		String version = getVersionName();
		verNameText.setText("v" + version);
		
		servicePhoneText.setText("400-000-0000");
		
		returnLayout.setOnClickListener(new AboutUsCloseListener(this));
		servicePhoneText.setOnClickListener(new ServicePhoneClickListener(this));
		thirdLayout.setOnClickListener(new OpenCompanyWebClickListener(this));
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.onPageEnd(this, this.getString(R.string.about_title));
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onPageStart(this, this.getString(R.string.about_title));
	}	
	

}
