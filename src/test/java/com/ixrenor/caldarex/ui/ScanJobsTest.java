/*
 * Feeds decoded barcode and QR results to Aty_Scan through handleDecode, with a 1x1 bitmap as the
 * snapshot. Every screen goes through open, which records its controller so closeScreens can tear
 * the screens down after each test. Before each test, a store is marked as chosen and the media
 * player accepts any sound source. scanFromHome grants the camera and storage permissions, taps
 * the scan icon and opens the intent it started. The cart test counts units through inCart, and
 * the pay test reads the balance through api.ShopApi.checkUserOrange before and after paying.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning from the home page. The camera can't open here, so the decoded result is handed to the screen
 * as the decoder hands it (handleDecode).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

	/** The screens a test opened; closed after it, so they leave the (JVM-wide) event bus. */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	/**
	 * setup() takes the screen through create, start and resume; the intent may be null, as for a
	 * screen opened with no extras.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		opened.add(c);
		return c.get();
	}

	@After
	public void closeScreens() {
		AppSteps.forgetScreens();
		// Walks the list backwards, so screens opened later, such as a scanner opened from the
		// main screen, are destroyed before the screens opened earlier.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
	}

	/**
	 * One 1x1 bitmap serves every decode, since handleDecode takes a bitmap alongside the result.
	 */
	private static final Bitmap SNAPSHOT = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

	/** A store was chosen on an earlier start, so the home tab opens no store list. */
	@Before
	public void storeChosen() {
		AppSteps.storeChosen();
	}

	/** The scanner's beep: Robolectric's media player plays any sound it is told about. */
	@Before
	public void beepIsPlayable() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	private static Aty_Scan scanFromHome(MainActivity main) {
		shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Runs the tasks queued on the main looper, so the tap below hits a screen with no pending
		// work.
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(main.findViewById(R.id.ivScan));
		// getNextStartedActivity removes the intent from the shadow's queue; opening with this
		// same intent passes on any extras the home screen set.
		Intent toScan = shadowOf(main).getNextStartedActivity();
		assertEquals(Aty_Scan.class.getName(), toScan.getComponent().getClassName());
		return open(Aty_Scan.class, toScan);
	}

	/**
	 * Sums buyNumber over each cart line whose product online_id matches, through manager.ShopApi
	 * rather than the imported api.ShopApi. A null cart counts as empty and gives 0; for example,
	 * lines of 2 and 1 for "1004" give 3.
	 */
	private static int inCart(String onlineId) throws Exception {
		int n = 0;
		ShopCarEntity cart = com.ixrenor.caldarex.manager.ShopApi.fetchShopCart();
		for (ShopCar line : cart == null ? new ArrayList<ShopCar>() : cart.shopCarList) {
			if (onlineId.equals(line.product.online_id)) {
				n += line.buyNumber;
			}
		}
		return n;
	}

	@Test
	public void scannedBarcodeAddsTheProductToTheCart() throws Exception {
		// Logged out, a scan leads to the login screen.
		Aty_Scan loggedOut = open(Aty_Scan.class, null);
		// This decode happens before any login, which is what sends it to the login screen.
		loggedOut.handleDecode(new Result("6907992100012", null, null, BarcodeFormat.EAN_13), SNAPSHOT);
		assertEquals(Aty_Login.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		AppSteps.until(() -> login.isFinishing());
		// The count is taken after login and before the scan, so the +1 check below holds whatever
		// the cart already held for online id "1004".
		final int before = inCart("1004");
		final MainActivity main = open(MainActivity.class, null);
		final Aty_Scan scan = scanFromHome(main);

		scan.handleDecode(new Result("6907992100012", null, null, BarcodeFormat.EAN_13), SNAPSHOT);
		final String added = scan.getString(R.string.product_addcart_success);
		// The null check comes first because getLatestAlertDialog() returns null until a dialog
		// has been shown.
		AppSteps.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& added.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(before + 1, inCart("1004"));

		// "Go shopping" closes the scanner and switches the main screen to the cart tab.
		AppSteps.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// Lets the work posted by the button run before the finishing and tab checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(scan.isFinishing());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
	}

	@Test
	public void scannedPayCodeIsPaidWithTheBalanceOnce() throws Exception {
		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		AppSteps.until(() -> login.isFinishing());
		// The balance is read through the API before paying, to compare with the balance after
		// payment.
		double before = new ShopApi().checkUserOrange(AppSteps.token(), "1").getDouble("orange");
		final Aty_Scan scan = scanFromHome(open(MainActivity.class, null));

		Result payCode = new Result("https://www.shop.example/pay?orderSN=S2026120001", null, null, BarcodeFormat.QR_CODE);
		scan.handleDecode(payCode, SNAPSHOT);
		// peekNextStartedActivity() leaves the intent queued, so the next line can still take it.
		AppSteps.until(() -> shadowOf(scan).peekNextStartedActivity() != null);
		Intent toPay = shadowOf(scan).getNextStartedActivity();
		assertEquals(Aty_ScanCode_Pay.class.getName(), toPay.getComponent().getClassName());

		final Aty_ScanCode_Pay pay = open(Aty_ScanCode_Pay.class, toPay);
		// The amount shows as "23.50", and the balance check below expects exactly 23.5 less,
		// within 0.001 for double rounding.
		assertEquals("23.50", ((TextView) pay.findViewById(R.id.textView_pay_money)).getText().toString());
		AppSteps.tap(pay.findViewById(R.id.textView_submit));
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog holds off a second tap
		AppSteps.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent toOrders = shadowOf(pay).getNextStartedActivity();
		assertEquals(Aty_TabItem.class.getName(), toOrders.getComponent().getClassName());
		assertEquals(3, toOrders.getIntExtra("tabID", -1));
		JSONObject after = new ShopApi().checkUserOrange(AppSteps.token(), "1");
		assertEquals(before - 23.5, after.getDouble("orange"), 0.001);

		// The same code scanned again is refused: the order is paid.
		ShadowToast.reset();
		scan.handleDecode(payCode, SNAPSHOT);
		// The toasts were reset just before, so only a toast from this second decode can meet the
		// condition.
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());
	}
}
