/*
 * Hosts four order-status tabs, each running its own order activity, and opens on the tab given by
 * the tabID extra. The activity finishes on Back and when onClick receives the Text_Return view.
 */
package com.ixrenor.caldarex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class Aty_TabItem extends TabActivity {
	protected TextView returnText;
	protected LinearLayout returnLayout;
	private int currentTab = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the down and the up event of Back are consumed; finish runs only on the first down,
		// so a held key does not repeat it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				this.finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void onClick(View view) {
		int id = view.getId();

		switch (id) {
			case R.id.Text_Return:
				this.finish();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_tab_item);

		TabHost tabHost = getTabHost();

		Intent orderOpenintent = new Intent();
		orderOpenintent.setClass(Aty_TabItem.this, Aty_Order_wait_payment.class);
		// The order of addTab sets the indexes: 0 Aty_Order_wait_payment, 1
		// Aty_Order_wait_delivery, 2 Aty_Order_in_distribution, 3 Aty_Order_transaction_ok. tabID
		// values select by these positions.
		TabSpec orderOpenSpec = tabHost.newTabSpec("ZeroItem");
		orderOpenSpec.setIndicator("待支付", null);
		orderOpenSpec.setContent(orderOpenintent);
		tabHost.addTab(orderOpenSpec);

		// 在tabhost中添加新选项
		Intent orderintent = new Intent();
		orderintent.setClass(Aty_TabItem.this, Aty_Order_wait_delivery.class);
		TabSpec orderSpec = tabHost.newTabSpec("FirstItem");
		// 设置Tab选项卡的标题
		orderSpec.setIndicator("待配送", null);
		// 设置这个对象里面的Intent
		orderSpec.setContent(orderintent);
		// 加入TABHOST
		tabHost.addTab(orderSpec);

		Intent prodOpenintent = new Intent();
		prodOpenintent.setClass(Aty_TabItem.this, Aty_Order_in_distribution.class);

		TabSpec productSpec = tabHost.newTabSpec("SecondItem");
		productSpec.setIndicator("配送中", null);
		productSpec.setContent(prodOpenintent);
		tabHost.addTab(productSpec);

		Intent prodClosedintent = new Intent();
		prodClosedintent.setClass(Aty_TabItem.this, Aty_Order_transaction_ok.class);

		TabSpec produClosedtSpec = tabHost.newTabSpec("ThreeItem");
		produClosedtSpec.setIndicator("已完成", null);
		produClosedtSpec.setContent(prodClosedintent);
		tabHost.addTab(produClosedtSpec);

		returnLayout = (LinearLayout) findViewById(R.id.LinearLayout_Return);
		returnText = (TextView) findViewById(R.id.Text_Return);

		TabWidget w = tabHost.getTabWidget();
		for (int i = 0; i < w.getChildCount(); i++) {
			View tabView = w.getChildAt(i);
			// Layout params take pixels, so 58 is a fixed pixel height that does not scale with
			// screen density.
			tabView.getLayoutParams().height = 58;
		}
		// 根据bundle中的tabID选择当前标签
		Intent it = getIntent();
		Bundle bundle = it.getExtras();
		if (bundle != null) {
			Log.i("bundle能取得到值：+++", "" + bundle.getInt("tabID"));
			// Bundle.getInt returns 0 when tabID is absent, so extras without it also open the
			// first tab.
			currentTab = bundle.getInt("tabID");

			tabHost.setCurrentTab(currentTab);
		} else {
			tabHost.setCurrentTab(0);

		}

	}

}
