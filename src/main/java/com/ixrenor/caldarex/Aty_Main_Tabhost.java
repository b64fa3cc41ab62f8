/*
 * Hosts three tabs (home, shopping cart, personal center), each backed by its own activity intent,
 * with a radio group as the visible tab bar. The tab to show comes from the "tabPage" extra. That
 * extra is read on create and again whenever a new intent arrives, and the matching radio button
 * is checked by hand. A back press exits the app only if it comes within 1.5 seconds of the
 * previous one.
 */
package com.ixrenor.caldarex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

/**
 * 页面容器
 */
public class Aty_Main_Tabhost extends TabActivity {

	private RadioGroup tabRadioGroup;
	private RadioButton radioButton0;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	/**
	 * 页面容器
	 */
	TabHost tabHost;
	/**
	 * 当前选中的Tab页，默认值是
	 * @see com.ixrenor.caldarex.Aty_MainActivity
	 */
	private int currentTab = 0;

	// 标记第一次按下的时间
	private long mExitTime = 0;

	private void selectTab() {
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			// getInt gives 0 when "tabPage" is absent, so extras without that key select home. A
			// value outside 0 to 2 reaches setCurrentTab but leaves the radio buttons unchanged.
			currentTab = b.getInt("tabPage");
			tabHost.setCurrentTab(currentTab);
			radioButton0 = (RadioButton) this.findViewById(R.id.radio_button0);
			radioButton1 = (RadioButton) this.findViewById(R.id.radio_button1);
			radioButton2 = (RadioButton) this.findViewById(R.id.radio_button2);
			switch (currentTab) {
			case 0:
				radioButton0.setChecked(true);
				radioButton1.setChecked(false);
				radioButton2.setChecked(false);
				break;
			case 1:
				radioButton1.setChecked(true);
				radioButton0.setChecked(false);
				radioButton2.setChecked(false);
				break;
			case 2:
				radioButton2.setChecked(true);
				radioButton0.setChecked(false);
				radioButton1.setChecked(false);
				break;
			}
		} else {
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// repeatCount 0 keeps a held-down back key from counting as a second press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			// Example: the first press finds mExitTime 0, so the gap is huge and only the toast
			// shows. A press at 10000 ms then sets mExitTime; a second press at 11200 ms (gap
			// 1200) exits, while one at 12000 ms (gap 2000) shows the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 1500) { // 如果两次按键时间间隔大于1.5秒，则不退出
				Toast.makeText(this.getApplicationContext(), "再按一次退出程序.",Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis(); // 更新mExitTime
			} else {
				finish();
				// finish closes this activity and System.exit then ends the whole process.
				System.exit(0); // 否则退出程序
			}
			// Returning true consumes the back key, so super never handles it here.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_main_tabhost);
		tabRadioGroup = (RadioGroup) this.findViewById(R.id.main_radio);
		tabHost = this.getTabHost(); // 容器
		// REORDER_TO_FRONT brings an existing home activity forward instead of stacking a new one.
		tabHost.addTab(tabHost.newTabSpec("tabHome").setIndicator("tabHome") // 首页
				.setContent(new Intent(this,
						Aty_MainActivity.class
				).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
		tabHost.addTab(tabHost.newTabSpec("tabShopcar").setIndicator("tabShopcar") // 购物车
				.setContent(new Intent(this, Aty_ShoppingCar.class)));
		tabHost.addTab(tabHost.newTabSpec("tabPerson").setIndicator("tabPerson") // 个人中心
				.setContent(new Intent(this, Aty_Myinfocenter.class)));
		// The listener is attached before selectTab, so the setChecked calls there also reach it.
		tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		selectTab();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes selectTab read the new intent's extras instead of those of the launching
		// intent.
		setIntent(intent);
		selectTab();
	}

}
