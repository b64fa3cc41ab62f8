/*
 * Hosts the three main tabs in one container and switches between them from the radio group or
 * from a CountEvent posted on the EventBus. A tab change goes through onCheckedChanged to showTab,
 * which shows the chosen fragment and hides the others in a single transaction. The first launch
 * also shows tab 0 and starts the store's update check.
 */
package com.ixrenor.caldarex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrenor.caldarex.manager.event.CountEvent;
import com.ixrenor.caldarex.module.home.HomeFragment;
import com.ixrenor.caldarex.module.mine.MineFragment;
import com.ixrenor.caldarex.module.shop.ShopFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：首页、购物车、我的三个标签，CountEvent 切换到第 count 个标签
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabs);
		tabGroup = (RadioGroup) findViewById(R.id.rgMainTab);
		tabGroup.setOnCheckedChangeListener(this);
		// This registration pairs with the unregister in onDestroy; without that unregister the
		// bus would keep a reference to the activity after it is destroyed.
		EventBus.getDefault().register(this);
		// After recreation the fragment manager restores the tabs as they were, and the start-up check has run.
		if (savedInstanceState == null) {
			showTab(0);
			new StartUpdateCheckTask(this).execute(getSharedPreferences("defaultStore", MODE_PRIVATE).getString("STORE_ID", ""));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's position among the group's children is the tab index, so the button
		// order must match tabs 0 to 2. A cleared group passes -1, which hides every tab.
		showTab(group.indexOfChild(group.findViewById(checkedId)));
	}

	/**
	 * Tab 0 home, 1 cart, 2 mine; each fragment is added once and then only shown or hidden.
	 */
	void showTab(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (int i = 0; i < 3; i++) {
			Fragment tab = fragmentManager.findFragmentByTag("tab" + i);
			if (i != index) {
				if (tab != null) {
					ft.hide(tab);
				}
			} else if (tab != null) {
				ft.show(tab);
			} else if (i == 0) {
				ft.add(R.id.mainContent, new HomeFragment(), "tab0");
			} else if (i == 1) {
				ft.add(R.id.mainContent, new ShopFragment(), "tab1");
			} else {
				ft.add(R.id.mainContent, new MineFragment(), "tab2");
			}
		}
		// Unlike commit(), this does not throw when the state has already been saved, for example
		// when a CountEvent is handled late.
		ft.commitAllowingStateLoss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCountEvent(CountEvent event) {
		// Checking the button switches the tab through onCheckedChanged.
		((RadioButton) tabGroup.getChildAt(event.count)).setChecked(true);
	}
}
