/*
 * Tab host built on ActivityGroup: each tab starts a child activity through the local activity
 * manager and shows that child's decor view inside a ViewFlipper. The starting tab comes from the
 * startAtyIndex extra. restoreTab shows that tab and checks its radio button, and only then is the
 * radio group listener bound, so later checks are what call showTab. The back key exits only when
 * pressed twice within 1.5 seconds.
 */
package com.ixrenor.caldarex.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ixrenor.caldarex.R;

public class Aty_GuidPage extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Read only at startup by restoreTab; later tab switches do not update it.
	 */
	private int currentTab = 0;
	
	private ViewFlipper container;

	private RadioGroup tabGroup;
	
	private RadioButton homeTab;
	private RadioButton cartTab;
	private RadioButton personTab;
	
	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long lastBackTime = 0;

	private void initViews(){
		
		container = (ViewFlipper)findViewById(R.id.container);

		tabGroup = (RadioGroup)findViewById(R.id.radio_group);
		
		homeTab = (RadioButton)findViewById(R.id.radio_homepage);
		cartTab = (RadioButton)findViewById(R.id.radio_shoppingcar);
		personTab = (RadioButton)findViewById(R.id.radio_personinfo);
	}


	//tab栏切换页面
	private void showTab(int tab) {

		// Cleared first so the container holds exactly one child view after each switch.
		container.removeAllViews();
		
		Window sub = null;

		switch(tab){

			case 0:

				Intent intent0 = new Intent(Aty_GuidPage.this.getApplicationContext(), Aty_MainActivity.class);

				// The string ids key the children in the local activity manager; SINGLE_TOP on
				// home lets an already running home child be reused, while CLEAR_TOP on the other
				// two restarts them on each switch.
				intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				sub = getLocalActivityManager().startActivity("0", intent0);

				break;

			case 1:

				Intent intent2 = new Intent(Aty_GuidPage.this.getApplicationContext(), Aty_ShoppingCar.class);

				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				sub = getLocalActivityManager().startActivity("1", intent2);
			
				break;

			case 2:

				Intent intent6 = new Intent(Aty_GuidPage.this.getApplicationContext(), Aty_Myinfocenter.class);

				intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				sub = getLocalActivityManager().startActivity("2", intent6);

				break;
		}
		
		// tab must be 0, 1 or 2; any other value leaves sub null at this point.
		container.addView(sub.getDecorView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	//恢复当前页面
	private void restoreTab(){

		switch(currentTab){
		
		case 0:
		
			showTab(0);
			
			homeTab.setChecked(true);
			
			break;
			
		case 1:
			
			showTab(1);
			
			cartTab.setChecked(true);
			
			break;

		case 2:
			
			showTab(2);
			
			personTab.setChecked(true);
			
			break;
		}

	}

	private void bindListener() {
		tabGroup.setOnCheckedChangeListener(this);
	}

	//tab页面栏RadioGroup
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch(checkedId){

			case R.id.radio_homepage:
				showTab(0);
				break;

			case R.id.radio_shoppingcar:
				showTab(1);
				break;

			case R.id.radio_personinfo:
				showTab(2);
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.guidpage);

		//接收意图传过来的值
		Intent intent = getIntent();

		Bundle extraData = intent.getExtras();

		if(extraData != null){

			Log.i("startAtyIndex",extraData.getInt("startAtyIndex")+"");

			// getInt returns 0 for a missing key, so the home tab is the fallback either way.
			currentTab = extraData.getInt("startAtyIndex");

		}else{

			currentTab = 0;
		}

		initViews();
		
		restoreTab();
		
		// Bound after restoreTab so the setChecked calls there do not run showTab a second time
		// through onCheckedChanged.
		bindListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean ret = false;
		
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			// Example: a press at 10000 ms with lastBackTime 9000 gives a gap of 1000, not over
			// 1500, so the screen finishes; a press at 11000 after 9000 gives 2000, so the toast
			// shows and lastBackTime resets.
			if(System.currentTimeMillis() - lastBackTime > 1500){
				
				Toast.makeText(Aty_GuidPage.this, "再按一次退出.", Toast.LENGTH_SHORT).show();
				
				lastBackTime = System.currentTimeMillis();
				
			}else{
				
				finish();
			}

		}else{

			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

}
