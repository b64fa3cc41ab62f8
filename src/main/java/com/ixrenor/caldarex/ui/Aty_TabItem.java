/*
 * Tab container for order lists in four states, each tab hosting its own activity. onCreate adds
 * the four tabs in a fixed order and then calls selectTab, which reads the tabID extra from the
 * current intent, switches to that tab and checks the matching radio button. onNewIntent stores
 * the new intent first so selectTab sees its extras. Radio group changes go to TabCheckedListener,
 * and the back key closes the screen.
 */
package com.ixrenor.caldarex.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;

/**
 * 我的订单 标签
 */

public class Aty_TabItem extends TabActivity {
	private RadioGroup tabRadioGroup; 	//标签控制按钮组
	TabHost tabHost;					//选项卡
	private RadioButton firstRadio, secondRadio, thirdRadio, fourthRadio;
	
	/**
	 * 打开指定标签
	 */
	private void selectTab() {
		Bundle bundle = getIntent().getExtras();	//获取参数
		// Without extras the last tab, index 3, opens and the radio buttons are left as they are.
		if(null != bundle) {
			// A missing tabID key gives 0, the first tab.
			currentTab = bundle.getInt("tabID");
			tabHost.setCurrentTab(this.currentTab);
			firstRadio = (RadioButton) findViewById(R.id.radio_button0);			
			secondRadio = (RadioButton) findViewById(R.id.radio_button1);			
			thirdRadio = (RadioButton) findViewById(R.id.radio_button2);			
			fourthRadio = (RadioButton) findViewById(R.id.radio_button3);	
			// Cases follow the order tabs are added in onCreate; a value outside 0 to 3 changes no
			// radio button.
			switch (currentTab) {
			case 0:	//待付款
				firstRadio.setChecked(true);
				secondRadio.setChecked(false);
				thirdRadio.setChecked(false);
				fourthRadio.setChecked(false);
				break;
			case 1:	//待发货
				secondRadio.setChecked(true);
				firstRadio.setChecked(false);
				thirdRadio.setChecked(false);
				fourthRadio.setChecked(false);
				break;
			case 2:	//配送中
				thirdRadio.setChecked(true);
				firstRadio.setChecked(false);
				secondRadio.setChecked(false);
				fourthRadio.setChecked(false);
				break;
			case 3:	//交易成功
				fourthRadio.setChecked(true);
				firstRadio.setChecked(false);
				secondRadio.setChecked(false);
				thirdRadio.setChecked(false);
				break;
			}
		}
		else {
			tabHost.setCurrentTab(3);
		}
	}
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
            boolean handled = false;
            // Every back event is consumed; only the first key-down finishes, so key-up and
            // repeated events do nothing.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)
                            && (event.getRepeatCount() == 0)) {
                            finish();
                    }     
                    handled = true;
            } else {
                    handled = super.dispatchKeyEvent(event);              
            }
            return handled;
    }	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Text_Return:	//返回按钮
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tab_item);
		
        tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
        tabHost = getTabHost();

		// This becomes tab index 0; the next three become 1, 2 and 3, the values tabID is matched
		// against.
		tabHost.addTab(tabHost
				.newTabSpec("tab_wait_pay")
				.setIndicator("tab_wait_pay")
				.setContent(
						new Intent(Aty_TabItem.this, Aty_Order_Wait_Payment.class)
								.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));

		tabHost.addTab(tabHost.newTabSpec("tab_wait_delivery")
				.setIndicator("tab_wait_delivery")
				.setContent(new Intent(this, Aty_Order_Wait_Delivery.class)));
		 
		tabHost.addTab(tabHost.newTabSpec("tab_distribution_ing")
				.setIndicator("tab_distribution_ing")
				.setContent(new Intent(this, Aty_Order_In_Distribution.class)));
		
		tabHost.addTab(tabHost.newTabSpec("tab_transaction_ok")
				.setIndicator("tab_transaction_ok")
				.setContent(new Intent(this, Aty_Order_Transaction_Ok.class)));
		
		tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		
		// Runs after all four tabs are added, since setCurrentTab selects among tabs already in
		// the host.
		selectTab();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Without setIntent, getIntent would still return the launching intent and selectTab would
		// read its old extras.
		this.setIntent(intent);
		selectTab();
	}
	
	/**
	 * 成员变量
	 */
	private int currentTab = 0;	//当前标签 
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end use the same title string so the statistics can pair them.
		StatService.onPageStart(this, this.getString(R.string.mycenter_myorder));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, this.getString(R.string.mycenter_myorder));
	}
}
