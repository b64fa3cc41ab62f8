/*
 * Order screen with three swipeable pages (awaiting payment, in distribution, completed) in a
 * ViewPager, plus a row of TextView tabs taken from the children of layout_container. Each tab
 * carries its index as its tag and has its own OrderTabClickListener. The first tab starts
 * disabled in the selected colour, and the others start grey and enabled. The return button opens
 * Aty_Myinfocenter from the ui package.
 */
package com.ixrenor.caldarex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.ui.Aty_Myinfocenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class Aty_My_order_info extends Activity {

	ViewPager viewPager;
	List pageViews = null;
	TextView[] tabViews = null;
	
	@SuppressLint("ResourceAsColor")
	private void initTabs() {
		LinearLayout container = (LinearLayout) findViewById(R.id.layout_container);
		// The tab count follows pageViews, so pages must be added first, and the container needs
		// at least that many TextView children.
		this.tabViews = new TextView[this.pageViews.size()];
		for (int i = 0; i < this.tabViews.length; i++) {
			this.tabViews[i] = (TextView) container.getChildAt(i);
			this.tabViews[i].setEnabled(true);
			this.tabViews[i].setBackgroundColor(getResources().getColor(R.color.Grey));
			// The index tag tells the shared listener type which page the tab stands for.
			this.tabViews[i].setTag(i);
			this.tabViews[i].setOnClickListener(new OrderTabClickListener(this));
		}
		// A disabled tab marks the selected page, matching page 0, which the pager shows first.
		this.tabViews[0].setEnabled(false);
		this.tabViews[0].setBackgroundColor(getResources().getColor(R.color.my_order_page_selected_color));
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.text_Return:
			// This screen is not finished here, so it stays in the back stack under the new
			// activity.
			Intent self = new Intent(this, Aty_Myinfocenter.class);
			startActivity(self);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 找到布局
		setContentView(R.layout.my_order_info);
		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager_main);
		// 载入各订单状态页面
		this.pageViews = new ArrayList();
		View waitPayment = this.getLayoutInflater().inflate(
				R.layout.order_wait_payment, null);
		View inDistribution = this.getLayoutInflater().inflate(
				R.layout.order_in_distribution, null);
		View transactionOk = this.getLayoutInflater().inflate(
				R.layout.order_transaction_ok, null);
		this.pageViews.add(waitPayment);
		this.pageViews.add(inDistribution);
		this.pageViews.add(transactionOk);
		viewPager.setAdapter(new OrderPagerAdapter(this, this.pageViews));
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
		// initTabs runs after the three pages are added, because it sizes the tab array from
		// pageViews.
		this.initTabs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
