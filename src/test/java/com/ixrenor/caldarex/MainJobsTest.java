package com.ixrenor.caldarex;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.ixrenor.caldarex.manager.event.CountEvent;
import com.ixrenor.caldarex.module.home.HomeFragment;
import com.ixrenor.caldarex.module.mine.MineFragment;
import com.ixrenor.caldarex.module.shop.ShopFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the main screen's tabs, switched by the tab bar and by a CountEvent from other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	@Test
	public void tabBarAndCountEventSwitchTheTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentManager fm = main.getSupportFragmentManager();
		HomeFragment home = (HomeFragment) fm.findFragmentByTag("tab0");

		main.findViewById(R.id.rbCart).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("tab1") instanceof ShopFragment);
		assertTrue(fm.findFragmentByTag("tab1").isVisible());
		assertTrue(home.isHidden());

		CountEvent toMine = new CountEvent();
		toMine.count = 2;
		EventBus.getDefault().post(toMine);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("tab2") instanceof MineFragment);
		assertTrue(fm.findFragmentByTag("tab2").isVisible());
		assertTrue(fm.findFragmentByTag("tab1").isHidden());

		CountEvent toHome = new CountEvent();
		toHome.count = 0;
		EventBus.getDefault().post(toHome);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(home, fm.findFragmentByTag("tab0"));
		assertTrue(home.isVisible());
		assertTrue(fm.findFragmentByTag("tab2").isHidden());
	}
}
