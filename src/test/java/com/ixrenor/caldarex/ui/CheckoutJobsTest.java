/*
 * Drives checkout and the later payment of an unpaid order through the real screens, checking what
 * the shop recorded through ShopApi calls made with the logged-in token. The helpers chain
 * together. checkoutFromTheCart logs in, adds a product and follows the cart to the checkout
 * screen. waitingOrder submits with Alipay to leave an unpaid order. payFromTheWaitingList opens
 * that order's pay screen. Every screen opened through open goes into one static list and is
 * destroyed after each test. The WeChat switches are always put back in a finally block.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.module.shop.ShoppingCarActivity;
import com.ixrenor.caldarex.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout from the cart's "settle": totals from the shop, cash or balance with the pay password.
 * Paying a waiting order from the wait-payment list: balance, WeChat, Alipay cancelled, WeChat not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

	/** The screens a test opened; closed after it, so they leave the (JVM-wide) event bus. */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	/**
	 * Builds and sets up the screen, then records its controller so closeScreens can destroy it
	 * later. Callers pass a null intent where the screen needs no extras.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		opened.add(c);
		return c.get();
	}

	@After
	public void closeScreens() {
		AppSteps.forgetScreens();
		// Destroys the screens in reverse order of opening, so later screens go first. The static
		// list is then cleared so it does not grow across tests.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
	}

	/** Logs in, puts one box of milk in the cart and follows the cart's settle button to the checkout screen. */
	private static Aty_Clearing checkoutFromTheCart() throws Exception {
		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		AppSteps.until(() -> login.isFinishing());
		// Adds product 1004, quantity 1, directly through the shop API with the login's token. The
		// test treats status 3000 as a successful add.
		assertEquals(3000, new ShopApi().addToCart(AppSteps.token(), 1004, 1, "1").getInt("status"));

		final ShoppingCarActivity cart = open(ShoppingCarActivity.class, null);
		// Waits until the cart's amount text is filled in, which shows its contents have loaded
		// from the shop, before tapping settle.
		AppSteps.until(() -> cart.findViewById(R.id.fragment_shop_car_prom_staff_wai_money) != null
				&& ((TextView) cart.findViewById(R.id.fragment_shop_car_prom_staff_wai_money)).getText().length() > 0);
		AppSteps.tap(cart.findViewById(R.id.button_balance));
		shadowOf(Looper.getMainLooper()).idle();
		Intent toClearing = shadowOf(cart).getNextStartedActivity();
		if (toClearing == null) {
			// Late in the day the cart first asks whether to come to the shop.
			AppSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_array_shop_get_no));
			shadowOf(Looper.getMainLooper()).idle();
			toClearing = shadowOf(cart).getNextStartedActivity();
		}
		assertEquals(Aty_Clearing.class.getName(), toClearing.getComponent().getClassName());

		final Aty_Clearing clearing = open(Aty_Clearing.class, toClearing);
		// A non-null totalAmount shows the checkout totals have come back from the shop.
		AppSteps.until(() -> clearing.totalAmount != null);
		return clearing;
	}

	/**
	 * Depth-first search that returns the first view whose whole text equals the given text. It
	 * returns null when no view matches.
	 */
	private static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void submit(Activity clearing) {
		// The submit button is found by its label rather than by an id.
		AppSteps.tap(viewWithText(clearing.getWindow().getDecorView(), "提交订单"));
	}

	/**
	 * Puts one character into each of the latest dialog's six boxes. The digits string needs at
	 * least six characters, or substring throws.
	 */
	private static void typePayPassword(String digits) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] boxes = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
		for (int i = 0; i < 6; i++) {
			((EditText) dialog.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
		}
	}

	private static double balance() throws Exception {
		// Re-parses the response's string form and reads the "orange" field as a double, which
		// these tests treat as the account balance.
		return new JSONObject(new ShopApi().checkUserOrange(AppSteps.token(), "1").toString()).getDouble("orange");
	}

	/** An order checked out with Alipay, which the stand-in answers "cancelled": it waits for payment. */
	private static String waitingOrder() throws Exception {
		final Aty_Clearing clearing = checkoutFromTheCart();
		AppSteps.tap(clearing.alipayButton);
		submit(clearing);
		// Peeking waits without consuming the intent, so the get on the next line still receives
		// it.
		AppSteps.until(() -> shadowOf(clearing).peekNextStartedActivity() != null);
		Intent toOrders = shadowOf(clearing).getNextStartedActivity();
		assertEquals(Aty_TabItem.class.getName(), toOrders.getComponent().getClassName());
		// A tabID of 0 selects the orders' first tab, which is the one the test expects.
		assertEquals(0, toOrders.getIntExtra("tabID", -1));
		assertTrue(waitPayOrders().contains(clearing.orderSn));
		return clearing.orderSn;
	}

	private static String waitPayOrders() throws Exception {
		return new ShopApi().fetchOrderList("waitPay", 0, 100, AppSteps.token(), "1").getJSONArray("orders").toString();
	}

	/** Taps "pay" on the order's row of the wait-payment list and opens the pay screen it starts. */
	private static Aty_PayOnline payFromTheWaitingList(final String sn) throws Exception {
		final Aty_Order_Wait_Payment waiting = open(Aty_Order_Wait_Payment.class, null);
		AppSteps.until(() -> waiting.adapter != null);
		// Every row is scanned and the last match wins. If the order is not in the list, row stays
		// -1.
		int row = -1;
		for (int i = 0; i < waiting.adapter.getCount(); i++) {
			if (sn.equals(waiting.adapter.orders.get(i).getOrderNumber())) {
				row = i;
			}
		}
		AppSteps.tap(AppSteps.row(waiting.listView, row).findViewById(R.id.Img_wait_pay_order));
		Intent toPay = shadowOf(waiting).getNextStartedActivity();
		assertEquals(Aty_PayOnline.class.getName(), toPay.getComponent().getClassName());
		return open(Aty_PayOnline.class, toPay);
	}

	@Test
	public void cashOrderIsSubmittedAtTheShownTotal() throws Exception {
		final Aty_Clearing clearing = checkoutFromTheCart();
		// Strips the currency sign so the text parses, for example "￥12.50" becomes 12.50.
		String shownTotal = clearing.payPriceView.getText().toString().replace("￥", "");
		assertTrue(clearing.o2oProducts.size() > 0);
		assertEquals(View.VISIBLE, clearing.codButton.getVisibility());

		// WeChat isn't installed: nothing is submitted.
		ShadowToast.reset();
		AppSteps.tap(clearing.wechatPayButton);
		submit(clearing);
		assertEquals(clearing.getString(R.string.order_check_wxapp), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(clearing).peekNextStartedActivity());

		AppSteps.tap(clearing.codButton);
		submit(clearing);
		AppSteps.until(() -> shadowOf(clearing).peekNextStartedActivity() != null);
		Intent toSuccess = shadowOf(clearing).getNextStartedActivity();
		assertEquals(Aty_PaySuccessful.class.getName(), toSuccess.getComponent().getClassName());
		String sn = toSuccess.getStringExtra("sn");

		JSONObject order = new ShopApi().fetchOrderDetailBySn(sn, AppSteps.token(), "1").getJSONObject("order_info");
		// The shown total and the stored total are compared as doubles within 0.001.
		assertEquals(Double.parseDouble(shownTotal), Double.parseDouble(order.getString("totalPrice")), 0.001);
		assertTrue(order.getJSONArray("products").toString().contains("纯牛奶"));

		final Aty_PaySuccessful success = open(Aty_PaySuccessful.class, toSuccess);
		AppSteps.until(() -> success.textConsignee.getText().length() > 0);
		assertTrue(success.textConsignee.getText().toString().contains("小明"));
	}

	@Test
	public void balancePayNeedsTheRightPayPassword() throws Exception {
		final Aty_Clearing clearing = checkoutFromTheCart();
		double total = Double.parseDouble(clearing.payPriceView.getText().toString().replace("￥", ""));
		// Read before paying, so the test can check that the balance is unchanged after a wrong
		// password and lower by exactly the total after the right one.
		double before = balance();

		ShadowToast.reset();
		AppSteps.tap(clearing.orangePayButton);
		submit(clearing);
		// Nothing is tapped after the boxes are filled, and the test then waits for the reply, so
		// filling the boxes alone sends the password.
		typePayPassword("654321");
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(clearing).peekNextStartedActivity());
		assertFalse(clearing.isFinishing());
		assertEquals(before, balance(), 0.001);

		// The wrong password left the checkout screen open, so the same screen submits again.
		submit(clearing);
		typePayPassword("123456");
		AppSteps.until(() -> shadowOf(clearing).peekNextStartedActivity() != null);
		Intent toSuccess = shadowOf(clearing).getNextStartedActivity();
		assertEquals(Aty_PaySuccessful.class.getName(), toSuccess.getComponent().getClassName());
		assertNotNull(toSuccess.getStringExtra("sn"));
		assertEquals(before - total, balance(), 0.001);
	}

	@Test
	public void waitingOrderIsPaidWithTheBalance() throws Exception {
		String sn = waitingOrder();
		Aty_PayOnline pay = payFromTheWaitingList(sn);
		AppSteps.tap(pay.findViewById(R.id.text_chengzi_PayOnline));
		Intent toOrangePay = shadowOf(pay).getNextStartedActivity();
		assertEquals(Aty_OrangePay.class.getName(), toOrangePay.getComponent().getClassName());
		final Aty_OrangePay orangePay = open(Aty_OrangePay.class, toOrangePay);
		// The price shown on the balance-pay screen is the exact amount the balance must drop by.
		double price = Double.parseDouble(((TextView) orangePay.findViewById(R.id.text_OrangeNum_PayOrange)).getText().toString());
		double before = balance();

		ShadowToast.reset();
		// The password is typed straight into the screen's edit field. The tap that follows sends
		// it.
		orangePay.passwordEdit.setText("000000");
		AppSteps.tap(orangePay.findViewById(R.id.textView_Pay));
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog holds off a second tap
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(orangePay).peekNextStartedActivity());
		assertEquals(before, balance(), 0.001);

		orangePay.passwordEdit.setText("123456");
		AppSteps.tap(orangePay.findViewById(R.id.textView_Pay));
		AppSteps.until(() -> shadowOf(orangePay).peekNextStartedActivity() != null);
		assertPaidOrderShown(shadowOf(orangePay).getNextStartedActivity(), sn);
		assertEquals(before - price, balance(), 0.001);
		assertFalse(waitPayOrders().contains(sn));
	}

	@Test
	public void waitingOrderPaidWithWechatShowsItsSuccessPage() throws Exception {
		String sn = waitingOrder();
		final Aty_PayOnline pay = payFromTheWaitingList(sn);
		// These static switches make WeChat look installed and make sending the request succeed,
		// so the pay screen hands the request over and finishes. Both are turned back off in the
		// finally block so other tests see WeChat as missing.
		WXAPIFactory.setWXAppInstalled(true);
		WXAPIFactory.setSendReqResult(true);
		try {
			AppSteps.tap(pay.findViewById(R.id.text_wx_PayOnline));
			AppSteps.until(() -> pay.isFinishing());
			// A pay-type response is queued as the next one. Opening the entry screen then
			// delivers it, and that screen finishes and starts the success page.
			BaseResp paid = new BaseResp() {
				@Override
				public int getType() {
					return ConstantsAPI.COMMAND_PAY_BY_WX;
				}
			};
			WXAPIFactory.setNextResponse(paid);
			WXPayEntryActivity entry = open(WXPayEntryActivity.class, null);
			assertTrue(entry.isFinishing());
			assertPaidOrderShown(shadowOf(entry).getNextStartedActivity(), sn);
		} finally {
			WXAPIFactory.setWXAppInstalled(false);
			WXAPIFactory.setSendReqResult(false);
		}
	}

	/** The success page started after paying shows the order's delivery, and "view order" opens that order. */
	private static void assertPaidOrderShown(Intent toSuccess, String sn) throws Exception {
		assertEquals(Aty_PaySuccessful.class.getName(), toSuccess.getComponent().getClassName());
		final Aty_PaySuccessful success = open(Aty_PaySuccessful.class, toSuccess);
		AppSteps.until(() -> success.textConsignee.getText().length() > 0);
		assertTrue(success.textConsignee.getText().toString().contains("小明"));
		AppSteps.tap(success.findViewById(R.id.button_viewOrder));
		// The "view order" intent must carry this order's number under the key orderSN.
		assertEquals(sn, shadowOf(success).getNextStartedActivity().getStringExtra("orderSN"));
	}

	@Test
	public void cancelledAlipayAndMissingWechatLeaveTheOrderWaiting() throws Exception {
		String sn = waitingOrder();
		final Aty_PayOnline pay = payFromTheWaitingList(sn);

		// WeChat is not installed: the pay request is built but not handed over, and the screen stays.
		AppSteps.tap(pay.findViewById(R.id.text_wx_PayOnline));
		// A non-null prepayId shows the pay request was built even though WeChat counts as
		// missing.
		AppSteps.until(() -> pay.payReq.prepayId != null);
		assertFalse(pay.isFinishing());
		// Nothing was saved under wx_source, so no WeChat payment was recorded as started.
		assertEquals("", pay.getSharedPreferences("wx_type", 0).getString("wx_source", ""));

		// Alipay answers "cancelled by the user": back to the orders' first tab.
		ShadowToast.reset();
		AppSteps.tap(pay.findViewById(R.id.text_zhifubao_PayOnline));
		AppSteps.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent toOrders = shadowOf(pay).getNextStartedActivity();
		assertEquals(Aty_TabItem.class.getName(), toOrders.getComponent().getClassName());
		assertEquals(0, toOrders.getIntExtra("tabID", -1));
		assertEquals(pay.getString(R.string.public_pay_user_cancel), ShadowToast.getTextOfLatestToast());
		// A cancelled payment leaves the order in the shop's wait-payment list.
		assertTrue(waitPayOrders().contains(sn));
	}
}
