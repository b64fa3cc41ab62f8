/*
 * Places orders through ShopApi for a fixed test account, then walks the order screens reached
 * from the Mine tab. placeOrder logs in, adds product 1004 to the cart, finds its cart line id and
 * submits an order with a fixed address. ShopServer.advanceOrder moves an order on so it shows in
 * later lists. openOrders builds the list screen from the tab screen's current tab; item and
 * details find an order's row by its number and open its details. The screens' fields are read
 * directly.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.manager.entity.ShopCar;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** My orders (lists from the Mine tab, cancel, urge), order details with the express trace, evaluation and complaint. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	/** Logs in and places an order for one carton of milk as the checkout screen sends it; gives the order number. */
	private static String placeOrder(String payType, boolean byExpress) throws Exception {
		// The account is the same in every test, so each test finds its own order by number, never
		// by position.
		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		AppSteps.until(() -> login.isFinishing());
		ShopApi api = new ShopApi();
		// The cart is then read back through the manager ShopApi to get the cart line id that
		// submitOrder takes.
		api.addToCart(AppSteps.token(), 1004, 1, "1");
		String id = null;
		for (ShopCar line : com.ixrenor.caldarex.manager.ShopApi.fetchShopCart().shopCarList) {
			// If several lines hold product 1004, the last one wins. If none does, id stays null
			// and the order is sent with [null].
			if ("1004".equals(line.product.online_id)) id = line.id;
		}
		String addr = "{\"province\":\"北京\",\"city\":\"北京\",\"district\":\"朝阳区\",\"name\":\"小明\",\"phone\":\"13800000001\","
				+ "\"address\":\"建国门外大街1号\"}";
		// With byExpress the fifth argument is the text "null" instead of the address. The details
		// test uses such an order for the express trace.
		JSONObject r = api.submitOrder(addr, payType, "[" + id + "]", "", byExpress ? "null" : addr, "", "false", "", "false",
				AppSteps.token(), "1");
		// The order number comes from the sn field of the response.
		return r.getString("sn");
	}

	/** Taps an order shortcut of the Mine tab (then a tab of the order screen, if given); gives the order list shown. */
	private static <T extends Activity> T openOrders(int shortcut, int tab, Class<T> listScreen) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppSteps.tap(main.findViewById(R.id.rbMine));
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(main.findViewById(shortcut));
		// The shortcut starts the tab screen, which is built here from that intent.
		Aty_TabItem tabs = Robolectric.buildActivity(Aty_TabItem.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// A tab of 0 keeps the tab the shortcut chose.
		if (tab != 0) {
			AppSteps.tap(tabs.findViewById(tab));
		}
		// Robolectric's TabHost keeps each tab's intent instead of embedding its screen: start the shown tab from it.
		Intent shown = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(listScreen.getName(), shown.getComponent().getClassName());
		return Robolectric.buildActivity(listScreen, shown).setup().get();
	}

	/** The position of the order in a list screen's adapter; -1 while it is not listed. */
	private static int item(ListAdapter adapter, String sn) {
		// A null adapter counts as not listed, so callers can poll before the list has loaded.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (sn.equals(((OrderInfo) adapter.getItem(i)).getOrderNumber())) return i;
		}
		return -1;
	}

	/** Opens the details of the order from its row, as a tap on the row does. */
	private static Aty_Order_Details details(Activity list, View row, String sn) throws Exception {
		AppSteps.tap(row.findViewById(R.id.linearLayout_details));
		final Aty_Order_Details details = Robolectric.buildActivity(Aty_Order_Details.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The details have loaded once the order-number view shows this order.
		AppSteps.until(() -> sn.equals(details.orderSnView.getText().toString()));
		return details;
	}

	@Test
	public void cancelAWaitingOrderWithAReason() throws Exception {
		// Pay type "5" puts the order under waiting for payment, while "1" puts it under waiting
		// for delivery, as the lists opened in these tests show.
		final String sn = placeOrder("5", false);
		final Aty_Order_Wait_Payment list = openOrders(R.id.textView_waitPay, 0, Aty_Order_Wait_Payment.class);
		AppSteps.until(() -> item(list.adapter, sn) >= 0);
		AppSteps.tap(AppSteps.row(list.listView, item(list.adapter, sn)).findViewById(R.id.Img_wait_cancel_order));
		Intent toCancel = shadowOf(list).getNextStartedActivity();
		final Dialog_Cancel_Order dialog = Robolectric.buildActivity(Dialog_Cancel_Order.class, toCancel).setup().get();
		AppSteps.until(() -> dialog.adapter != null);
		// Ticks the reason at position 1, the second in the dialog's list.
		AppSteps.tap(((CheckBox) AppSteps.row(dialog.optionListView, 1).findViewById(R.id.checkBox_check)));
		AppSteps.tap(dialog.findViewById(R.id.textView_submit));
		AppSteps.until(() -> dialog.isFinishing());
		// The dialog ends with result code 100, which is then handed back to the list as an
		// activity result.
		assertEquals(100, shadowOf(dialog).getResultCode());

		shadowOf(list).receiveResult(toCancel, 100, null);
		// Idling a second of looper time lets work posted with a delay run before the list is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppSteps.until(() -> item(list.adapter, sn) < 0);
		JSONObject info = new ShopApi().fetchOrderDetailBySn(sn, AppSteps.token(), "1").getJSONObject("order_info");
		// The server's stored reason must contain the text of the option that was ticked.
		assertTrue(info.getString("reason").contains(((TextView) dialog.adapter.getView(1, null, null).findViewById(R.id.textView_optName)).getText()));
	}

	@Test
	public void urgeAnOrderOnlyOnceInAWhile() throws Exception {
		final String sn = placeOrder("1", false);
		final Aty_Order_Wait_Delivery list = openOrders(R.id.textView_waitDelivery, 0, Aty_Order_Wait_Delivery.class);
		AppSteps.until(() -> item(list.adapter, sn) >= 0);
		View urge = AppSteps.row(list.listView, item(list.adapter, sn)).findViewById(R.id.Img_UrgeOrder_order);
		AppSteps.tap(urge);
		assertEquals(list.getString(R.string.order_urge_success), ShadowToast.getTextOfLatestToast());
		AppSteps.tap(urge);
		// A second urge straight after the first is refused with a non-empty toast. Both toasts
		// are read with no wait.
		assertNotEquals(list.getString(R.string.order_urge_success), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
	}

	@Test
	public void orderDetailsShowTheOrderAndItsExpressTrace() throws Exception {
		final String sn = placeOrder("1", true);
		// One advance moves the order into the in-distribution list. Two, in the evaluation test,
		// move it into the finished list.
		ShopServer.advanceOrder(sn);
		final Aty_Order_In_Distribution list = openOrders(R.id.textView_deliveryIng, 0, Aty_Order_In_Distribution.class);
		AppSteps.until(() -> item(list.adapter, sn) >= 0);
		final Aty_Order_Details details = details(list, AppSteps.row(list.listView, item(list.adapter, sn)), sn);
		assertEquals("小明", details.nameView.getText().toString());
		assertEquals("建国门外大街1号", details.addressView.getText().toString());
		assertEquals(1, details.goodsAdapter.getCount());
		assertTrue(((ProdsList) details.goodsAdapter.getItem(0)).getprod_Title().startsWith("纯牛奶"));
		assertFalse(details.stateView.getText().toString().isEmpty());
		assertEquals(View.VISIBLE, details.deliveryInfoLayout.getVisibility());
		assertEquals("only a finished order can be evaluated", View.GONE, details.evaluateButton.getVisibility());

		// The phone icon opens a popup. Tapping its service number closes the popup and starts
		// ACTION_CALL with a tel: URI.
		AppSteps.tap(details.findViewById(R.id.imageView_Phone));
		assertTrue(details.phoneLayoutHolder.isShowing());
		AppSteps.tap(details.phoneLayoutHolder.getContentView().findViewById(R.id.textView_service_phone));
		assertFalse(details.phoneLayoutHolder.isShowing());
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());

		// The express row opens the trace screen. Its source text must match the express name on
		// the details, and it must list two trace entries.
		AppSteps.tap(details.findViewById(R.id.relativeLayout4));
		final Aty_Order_Details_Other_PS express = Robolectric.buildActivity(Aty_Order_Details_Other_PS.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
		AppSteps.until(() -> express.expressAdapter != null);
		assertEquals(details.expressName, express.sourceView.getText().toString());
		assertEquals(2, express.expressAdapter.getCount());
	}

	@Test
	public void evaluateAFinishedOrder() throws Exception {
		final String sn = placeOrder("1", false);
		ShopServer.advanceOrder(sn);
		ShopServer.advanceOrder(sn);
		// Finished orders are under radio_button3 of the same tab screen, which is reached here
		// through the waiting-payment shortcut.
		final Aty_Order_Transaction_Ok list = openOrders(R.id.textView_waitPay, R.id.radio_button3, Aty_Order_Transaction_Ok.class);
		AppSteps.until(() -> item(list.adapter, sn) >= 0);
		Aty_Order_Details details = details(list, AppSteps.row(list.listView, item(list.adapter, sn)), sn);
		assertEquals(View.VISIBLE, details.evaluateButton.getVisibility());
		AppSteps.tap(details.evaluateButton);
		final Aty_Order_Details_Evaluate evaluate = Robolectric.buildActivity(Aty_Order_Details_Evaluate.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
		AppSteps.until(() -> evaluate.commentAdapter != null);
		((EditText) AppSteps.row(evaluate.listView, 0).findViewById(R.id.editText_content)).setText("好喝 " + sn);
		evaluate.contentEdit.setText("送得很快");
		// Idles so anything posted by the text changes runs before submit.
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(evaluate.findViewById(R.id.textView_submit));
		AppSteps.until(() -> evaluate.isFinishing());

		JSONObject info = new ShopApi().fetchOrderDetailBySn(sn, AppSteps.token(), "1").getJSONObject("order_info");
		assertEquals("1", info.getString("has_evaluation"));
		// The evaluations fetched for product 103 must include the comment.
		assertTrue(new ShopApi().fetchProductEvaluations(103, 0, 100, AppSteps.token(), "1").toString().contains("好喝 " + sn));
	}

	@Test
	public void complaintNeedsAReason() throws Exception {
		final String sn = placeOrder("5", false);
		final Aty_Order_Wait_Payment list = openOrders(R.id.textView_waitPay, 0, Aty_Order_Wait_Payment.class);
		AppSteps.until(() -> item(list.adapter, sn) >= 0);
		Aty_Order_Details details = details(list, AppSteps.row(list.listView, item(list.adapter, sn)), sn);
		AppSteps.tap(details.findViewById(R.id.imageView_Complaint));
		final Aty_Complaint complaint = Robolectric.buildActivity(Aty_Complaint.class, shadowOf(details).getNextStartedActivity()).setup().get();
		AppSteps.until(() -> complaint.optionAdapter != null);

		// Counting shown toasts lets the wait notice a new toast even if its text matches an
		// earlier one.
		final int toasts = ShadowToast.shownToastCount();
		AppSteps.tap(complaint.findViewById(R.id.textView_submit));
		// Submitting with no reason ticked shows a toast other than submit-ok and keeps the screen
		// open.
		AppSteps.until(() -> ShadowToast.shownToastCount() > toasts);
		assertNotEquals(complaint.getString(R.string.public_submit_ok), ShadowToast.getTextOfLatestToast());
		assertFalse(complaint.isFinishing());

		// With the first reason ticked, submitting finishes the screen with the submit-ok toast.
		AppSteps.tap(((CheckBox) AppSteps.row(complaint.optionList, 0).findViewById(R.id.checkBox_check)));
		AppSteps.tap(complaint.findViewById(R.id.textView_submit));
		AppSteps.until(() -> complaint.isFinishing());
		assertEquals(complaint.getString(R.string.public_submit_ok), ShadowToast.getTextOfLatestToast());
	}
}
