/*
 * Walks the app's start-up screens under Robolectric: the first-run guide pager, the splash that
 * waits on its ad reply and countdown, and the main screen's first tab. Each step builds the next
 * activity from the intent the previous screen started, so control passes from screen to screen
 * through recorded intents. The main looper is idled by hand so that posted messages and countdown
 * ticks actually run. Screens remembered by AppSteps are cleared after each test.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.AppSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.module.home.HomeFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app from its launcher: the first-run guide, the splash with the start-up ad, then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Runs after every test so that screens AppSteps recorded in one test are not seen by the
	 * next.
	 */
	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	@Test
	public void launcherLeadsThroughGuideAndSplashToTheMainTabs() throws Exception {
		Aty_Welcome welcome = Robolectric.buildActivity(Aty_Welcome.class).setup().get();
		ViewPager guide = (ViewPager) welcome.findViewById(R.id.viewPager_welcome);
		// The enter image is tapped only on the last guide page. With three pages the count is 3,
		// so this selects index 2. Idling afterwards lets the pager settle before the tap.
		guide.setCurrentItem(guide.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(welcome.findViewById(R.id.imageView1));
		Intent toSplash = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Aty_Splash.class.getName(), toSplash.getComponent().getClassName());

		Aty_Splash splash = Robolectric.buildActivity(Aty_Splash.class, toSplash).setup().get();
		Intent toMain = null;
		// Polls up to 150 times at 100 ms each, about 15 seconds, because the splash counts down
		// in real time. Idling on each round lets its posted messages run. If no screen is ever
		// started, toMain stays null and the later class-name check fails.
		for (int i = 0; i < 150 && toMain == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			toMain = shadowOf(splash).getNextStartedActivity();
		}
		// A waitCount above 1 is taken as the sign that the shop's ad reply reached the splash.
		assertTrue("the start-up ad came from the shop", splash.waitCount > 1);
		assertNotNull(Aty_Splash.adView.getDrawable());
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment tagged "tab0" is the first tab, and it must be both present and visible.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof HomeFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
	}

	@Test
	public void laterStartsSkipTheGuide() throws Exception {
		// One full splash run comes first, so the welcome screen built afterwards sees a later
		// start and forwards straight to the splash.
		final Aty_Splash splash = Robolectric.buildActivity(Aty_Splash.class).setup().get();
		AppSteps.until(() -> shadowOf(splash).getNextStartedActivity() != null); // the splash goes on to the main tabs
		Aty_Welcome welcome = Robolectric.buildActivity(Aty_Welcome.class).setup().get();
		assertTrue(welcome.isFinishing());
		assertEquals(Aty_Splash.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAdReplyWithABadOrMissingTimeOrUrlStillGoesOn() throws Exception {
		final Aty_Splash splash = Robolectric.buildActivity(Aty_Splash.class).setup().get();
		AppSteps.until(() -> splash.waitCount > 0); // the shop's own ad is in
		// A what-1 message carries an ad reply. This one has an empty URL and a time that is not a
		// plain number, and the splash falls back to a waitCount of 5.
		Aty_Splash.splashHandler.obtainMessage(1, new JSONObject().put("ad_url", "").put("time", "3秒")).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, splash.waitCount);
		// After an empty reply followed by one whose time is 1, waitCount is 1, so the last
		// reply's time is the one that counts.
		Aty_Splash.splashHandler.obtainMessage(1, new JSONObject()).sendToTarget(); // its countdown is counted below
		Aty_Splash.splashHandler.obtainMessage(1, new JSONObject().put("time", "1")).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, splash.waitCount);
		// Held in a one-element array because the lambda cannot assign a local. Each poll drains
		// every queued intent. Four are expected: one for the shop's own ad and one for each of
		// the three replies sent above.
		final int[] started = {0};
		AppSteps.until(() -> { // all four countdowns go on to the main tabs
			while (shadowOf(splash).getNextStartedActivity() != null) started[0]++;
			return started[0] == 4;
		});
	}
}
