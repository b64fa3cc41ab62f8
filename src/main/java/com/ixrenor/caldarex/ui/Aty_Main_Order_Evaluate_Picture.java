/*
 * Full-screen, 65% opaque prompt over a dark gray background that shows the tipMsg extra and keeps
 * orderSN from the extras. Its two buttons use PictureUploadClickListener and
 * GoEvaluateClickListener, both given this activity. Outside touches are ignored and Back does not
 * finish it.
 */
package com.ixrenor.caldarex.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

public class Aty_Main_Order_Evaluate_Picture extends BaseActivity{
	private TextView tipView;
	private TextView dontGoView;
	private TextView goEvalView;
	private SharedPreferences defaultPrefs;
	SharedPreferences userPrefs;
	String storeId;
	String orderSN;
	/**
	 * API client and SessionCheckTask are created at field initialization; the task is given this
	 * activity.
	 */
	ShopApi apiClient = new ShopApi();
	Runnable uploadTask = new SessionCheckTask(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Touches outside the window do not close this dialog-like screen.
		this.setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_main_order_evaluate_picture);
		
		Window activityWindow = this.getWindow();
        WindowManager.LayoutParams windowLayout = activityWindow.getAttributes();
        windowLayout.width = WindowManager.LayoutParams.MATCH_PARENT; 
        windowLayout.height = WindowManager.LayoutParams.MATCH_PARENT; 
        // 0.65 makes the whole window partly see-through; with MATCH_PARENT on both axes it covers
        // the screen.
        windowLayout.alpha= 0.65f; 
        this.getWindow().setBackgroundDrawableResource(android.R.color.darker_gray);
        activityWindow.setAttributes(windowLayout);
		initViews();
		
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		
		// Expects extras tipMsg and orderSN; initViews must already have run so tipView exists.
		Bundle mbundle = new Bundle();
		if (mbundle != null) {
			mbundle = getIntent().getExtras();
			String tipMsg = mbundle.getString("tipMsg");
			tipView.setText(tipMsg);
			orderSN = mbundle.getString("orderSN");
		}
	}

	@Override
	protected void initViews() {
		tipView = (TextView) findViewById(R.id.textView_tipMsg);
		dontGoView = (TextView) findViewById(R.id.textView_dont_go);
		goEvalView = (TextView) findViewById(R.id.textView_go_eval);
		
		dontGoView.setOnClickListener(new PictureUploadClickListener(Aty_Main_Order_Evaluate_Picture.this));
		goEvalView.setOnClickListener(new GoEvaluateClickListener(Aty_Main_Order_Evaluate_Picture.this));
	}
	
	/**
	 * Returning false for Back skips super, so the key does not finish the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
            return false; 
        } else { 
            return super.onKeyDown(keyCode, event); 
        } 
	}
}
