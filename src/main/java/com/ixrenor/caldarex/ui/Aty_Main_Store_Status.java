/*
 * Full-screen notice in a 75% opaque window over a dark gray background, showing the title and
 * message extras. Its two buttons use StoreStatusCloseClickListener and
 * StoreStatusBackClickListener, both given this activity; outside touches and Back do not dismiss
 * it.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

public class Aty_Main_Store_Status extends BaseActivity{
	private TextView okView;
	private TextView closeView;
	private TextView titleView;
	private TextView messageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_main_store_status);
		Window activityWindow = this.getWindow();
        WindowManager.LayoutParams windowLayout = activityWindow.getAttributes();
        windowLayout.width = WindowManager.LayoutParams.MATCH_PARENT; 
        windowLayout.height = WindowManager.LayoutParams.MATCH_PARENT; 
        windowLayout.alpha= 0.75f; 
        this.getWindow().setBackgroundDrawableResource(android.R.color.darker_gray);
        activityWindow.setAttributes(windowLayout);
		// Views must be bound before the extras are written into them below.
		initViews();
		Bundle bundle = getIntent().getExtras();
		// Without extras the title and message keep their layout text.
		if (bundle != null) {
			titleView.setText(bundle.getString("title"));
			messageView.setText(bundle.getString("message"));
		}
	}

	@Override
	protected void initViews() {
		okView = (TextView) findViewById(R.id.textView_ok);
		closeView = (TextView) findViewById(R.id.textView_close);
		titleView = (TextView) findViewById(R.id.textView_title);
		messageView = (TextView) findViewById(R.id.textView_message);
		
		okView.setOnClickListener(new StoreStatusCloseClickListener(Aty_Main_Store_Status.this));
		closeView.setOnClickListener(new StoreStatusBackClickListener(Aty_Main_Store_Status.this));
		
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
