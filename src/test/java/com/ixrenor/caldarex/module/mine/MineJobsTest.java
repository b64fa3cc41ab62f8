/*
 * Drives the Mine tab and the screens it opens under Robolectric, the way a user would. Each
 * screen is built with Robolectric.buildActivity from the intent its parent started, and
 * AppSteps.until waits for the views that fill in from network answers. What a screen shows is
 * compared with the server's state, read through two clients: the manager ShopApi, which returns
 * entities, and the api ShopApi, which returns JSON. Every test starts with a store already
 * chosen. The field main is shared by openMine, clickMenu and the tests that build the main screen
 * themselves.
 */
package com.ixrenor.caldarex.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ExchangeCode_Entity;
import com.ixrenor.caldarex.entity.MessageInfo;
import com.ixrenor.caldarex.invitation.FaceToFaceActivity;
import com.ixrenor.caldarex.invitation.InvitationActivity;
import com.ixrenor.caldarex.manager.entity.MyMessage;
import com.ixrenor.caldarex.manager.entity.UserInfo;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.ui.Aty_About_Us;
import com.ixrenor.caldarex.ui.Aty_Alipay_Recharge;
import com.ixrenor.caldarex.ui.Aty_Consume_Order;
import com.ixrenor.caldarex.ui.Aty_Exchange_Code;
import com.ixrenor.caldarex.ui.Aty_Login;
import com.ixrenor.caldarex.ui.Aty_Member_Code;
import com.ixrenor.caldarex.ui.Aty_My_Coupon;
import com.ixrenor.caldarex.ui.Aty_My_Message;
import com.ixrenor.caldarex.ui.Aty_My_Message_Details;
import com.ixrenor.caldarex.ui.Aty_My_Orange;
import com.ixrenor.caldarex.ui.Aty_Order_Details;
import com.ixrenor.caldarex.ui.Aty_Recharge;
import com.ixrenor.caldarex.ui.Aty_Set_Center;
import com.quavilio.util.PrefKey;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The "Mine" tab and the screens its menu opens: balance, account, messages, coupons, codes, settings, invitation. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

	/**
	 * Runs AppSteps.forgetScreens after each test; this class never pauses, stops or destroys the
	 * activities it builds.
	 */
	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	/** A store was chosen on an earlier start, so the home tab opens no store list. */
	@Before
	public void storeChosen() {
		AppSteps.storeChosen();
	}

	/**
	 * The main screen that openMine or a test built; clickMenu reads started intents from it, so
	 * it must be set before clickMenu is called.
	 */
	private MainActivity main;

	private void logIn(String account, String password) throws Exception {
		// Waiting until the login screen is finishing lets the steps after this one run with the
		// login in place.
		final Aty_Login login = AppSteps.logIn(account, password);
		AppSteps.until(() -> login.isFinishing());
	}

	/** Logs in, opens the main screen on the Mine tab and waits until the user centre has answered. */
	private MineFragment openMine(String account, String password) throws Exception {
		// The login comes first, so the main screen is built already logged in.
		logIn(account, password);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rbMine)).setChecked(true);
		// Idling the main looper runs the tab switch's fragment transaction, without which
		// findFragmentByTag could not find the Mine fragment yet.
		shadowOf(Looper.getMainLooper()).idle();
		final MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
		// A non-null lastAction is taken as the sign that the user centre has answered.
		AppSteps.until(() -> mine.lastAction != null);
		return mine;
	}

	private static View row(RecyclerView list, int position) {
		// A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView bind its view
		// holders off screen; without a layout, findViewHolderForAdapterPosition has no holder to
		// return. The 4000 pixel height lets deep menu rows such as position 6 be bound too.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static TextView menuInfo(MineFragment mine, int position) {
		// The info text of one menu row: the first test shows position 1 holding the balance and
		// position 2 the coupon count.
		return (TextView) row((RecyclerView) mine.getView().findViewById(R.id.recyclerView), position).findViewById(R.id.tvInfo);
	}

	private Intent clickMenu(MineFragment mine, int position) {
		AppSteps.tap(row((RecyclerView) mine.getView().findViewById(R.id.recyclerView), position));
		// Returns the intent the tap started from main, or null when the tap started nothing, as
		// the logged-out account entry shows.
		return shadowOf(main).getNextStartedActivity();
	}

	// Logged in, the Mine tab shows the nickname, balance and coupon count of user/userCenter
	@Test
	public void mineTabShowsTheUserCentre() throws Exception {
		MineFragment mine = openMine("13800000001", "abc123");
		UserInfo user = com.ixrenor.caldarex.manager.ShopApi.fetchUserInfo();
		assertEquals(user.nickName, mine.nameText.getText().toString());
		assertEquals(user.orangeTotal, menuInfo(mine, 1).getText().toString());
		assertEquals(user.couponTotal, menuInfo(mine, 2).getText().toString());
		// Logged in, menu position 5 is the invitation entry, and settings is one further down at
		// position 6.
		assertEquals("邀请好友", ((TextView) row((RecyclerView) mine.getView().findViewById(R.id.recyclerView), 5).findViewById(R.id.tvTitles)).getText().toString());
	}

	// Logged out, the Mine tab offers the login, its menu has no invitation entry and the account entry asks for a login
	@Test
	public void mineTabLoggedOut() throws Exception {
		// Built with no login, so the Mine tab shows its logged-out state.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rbMine)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
		assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tvLogin).getVisibility());
		assertEquals(View.GONE, mine.nameText.getVisibility());
		// Tapping the account entry while logged out starts no screen; it only shows the no-login
		// toast.
		assertEquals(null, clickMenu(mine, 0));
		assertEquals(main.getString(R.string.mycenter_no_login), ShadowToast.getTextOfLatestToast());
		// With no invitation entry, every row below it moves up one, so position 5 opens settings
		// here, where a logged-in user gets it at position 6.
		assertEquals(Aty_Set_Center.class.getName(), clickMenu(mine, 5).getComponent().getClassName());
	}

	// Balance and records from the Mine menu, a shop payment's record lists the shop's bill; a recharge order that is not paid leaves the balance as it was
	@Test
	public void balanceShowsRecordsAndAnUnpaidRechargeIsNotCredited() throws Exception {
		MineFragment mine = openMine("13800000001", "abc123");
		// The shop bill is paid through the API before the balance screen opens, so its record is
		// expected to be the first row of the records list.
		new ShopApi().confirmScanCodePay(AppSteps.token(), "S2026120002", "1"); // a bill paid in the shop
		Intent toOrange = clickMenu(mine, 1);
		assertEquals(Aty_My_Orange.class.getName(), toOrange.getComponent().getClassName());
		final Aty_My_Orange orange = Robolectric.buildActivity(Aty_My_Orange.class, toOrange).setup().get();
		final TextView balanceView = (TextView) orange.findViewById(R.id.textView_orange);
		final myListView records = (myListView) orange.findViewById(R.id.myLstView);
		// Both the balance text and the records adapter fill in from answers, so the test waits
		// for both.
		AppSteps.until(() -> balanceView.length() > 0 && records.getAdapter() != null);
		String balance = balanceView.getText().toString();
		assertTrue(records.getAdapter().getCount() > 2);
		View shopPayment = AppSteps.row(records, 0).findViewById(R.id.textView_1_title);
		assertEquals("门店消费 S2026120002", ((TextView) shopPayment).getText().toString());
		AppSteps.tap(shopPayment);
		Aty_Consume_Order consume = Robolectric.buildActivity(Aty_Consume_Order.class, shadowOf(orange).getNextStartedActivity()).setup().get();
		final ListView bills = (ListView) consume.findViewById(R.id.myListView);
		AppSteps.until(() -> bills.getAdapter() != null);
		// getView with a null convertView inflates the first bill row straight from the adapter,
		// with no list layout needed.
		assertEquals("S2026120002", ((TextView) bills.getAdapter().getView(0, null, bills).findViewById(R.id.text_ok_order_number)).getText().toString());

		AppSteps.tap(orange.findViewById(R.id.textView_now_recharge));
		Intent toRecharge = shadowOf(orange).getNextStartedActivity();
		final Aty_Recharge recharge = Robolectric.buildActivity(Aty_Recharge.class, toRecharge).setup().get();
		((Spinner) recharge.findViewById(R.id.spinner_money)).setSelection(0);
		((RadioButton) recharge.findViewById(R.id.radbtn_alipay)).setChecked(true);
		// Idling delivers the spinner selection and the radio check before the recharge button is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(recharge.findViewById(R.id.linearLayout_recharge));
		AppSteps.until(() -> recharge.isFinishing());

		Intent toAlipay = shadowOf(recharge).getNextStartedActivity();
		Aty_Alipay_Recharge alipay = Robolectric.buildActivity(Aty_Alipay_Recharge.class, toAlipay).setup().get();
		// Spinner position 0 arrives on the payment screen as the amount 100.
		assertEquals("100", ((TextView) alipay.findViewById(R.id.textView_money)).getText().toString());
		AppSteps.tap(alipay.findViewById(R.id.imageView_recharge));
		// Confirms the payment dialog; no payment is actually completed, so the balance must not
		// change.
		AppSteps.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		shadowOf(Looper.getMainLooper()).idle();
		// The server's balance is compared with the text the balance screen showed before the
		// recharge.
		assertEquals(balance, new ShopApi().checkUserOrange(AppSteps.token(), "").getString("orange"));
	}

	// Nickname, gender and birthday saved from the account screen; the Mine tab refreshes with the new name
	@Test
	public void accountSettingsSaveTheProfileAndRefreshMine() throws Exception {
		final MineFragment mine = openMine("13800000002", "pass888");
		// Menu position 0 opens the account screen, hosted by GenericActivity.
		Intent toAccount = clickMenu(mine, 0);
		assertEquals(GenericActivity.class.getName(), toAccount.getComponent().getClassName());
		final GenericActivity account = Robolectric.buildActivity(GenericActivity.class, toAccount).setup().get();
		EditText nick = (EditText) account.findViewById(R.id.etNickName);
		assertEquals("13800000002", ((TextView) account.findViewById(R.id.tvPhone)).getText().toString());

		// An empty nickname is refused with a toast, and the screen stays open.
		nick.setText("");
		AppSteps.tap(account.findViewById(R.id.tvSubmit));
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(account.isFinishing());

		// Taking the nanosecond clock modulo 100000 gives each run a new name (1234567890 gives
		// 67890, so the name is 红67890), so the later checks cannot pass on an earlier run's
		// value.
		final String name = "红" + (System.nanoTime() % 100000);
		nick.setText(name);
		AppSteps.tap(account.findViewById(R.id.tvSex));
		// Confirms the gender dialog with its preset choice, which the saved profile shows as 男
		// below.
		AppSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
		AppSteps.tap(account.findViewById(R.id.tvBirthday));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month index 2 is the third month; that is why the
		// saved birth date shows 03.
		picker.updateDate(2001, 2, 7);
		AppSteps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		// Runs the date callback, so the chosen date reaches the form before submit.
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(account.findViewById(R.id.tvSubmit));
		AppSteps.until(() -> account.isFinishing());
		// The Mine tab picks up the new name without being reopened.
		AppSteps.until(() -> name.equals(mine.nameText.getText().toString()));

		UserInfo saved = com.ixrenor.caldarex.manager.ShopApi.fetchUserInfo();
		assertEquals(name, saved.nickName);
		assertEquals("男", saved.sexName);
		assertEquals("2001-03-07", saved.birth);
	}

	// Messages from the home screen's icon: tapping an unread one marks it read and opens its link; a long press deletes it
	@Test
	public void messagesAreMarkedReadAndDeleted() throws Exception {
		logIn("13800000001", "abc123");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the home screen finish its first load before the message icon is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		AppSteps.tap(main.findViewById(R.id.ivMessage));
		Intent toMessages = shadowOf(main).getNextStartedActivity();
		final GenericActivity messages = Robolectric.buildActivity(GenericActivity.class, toMessages).setup().get();
		// The message list view exists only once the list has loaded, so the test waits for it to
		// appear.
		AppSteps.until(() -> messages.findViewById(R.id.rv) != null);
		final RecyclerView list = (RecyclerView) messages.findViewById(R.id.rv);
		int before = list.getAdapter().getItemCount();
		assertTrue(before > 0);

		// Fetches the first page of ten messages; the test relies on the screen showing them in
		// the same order, because index first is used for both.
		ArrayList<MyMessage> unread = com.ixrenor.caldarex.manager.ShopApi.fetchNewsList(0, 10);
		int first = -1;
		for (int i = 0; i < unread.size() && first < 0; i++) {
			// A showFlag of "true" marks an unread message, the one whose status icon is visible.
			if ("true".equals(unread.get(i).showFlag)) first = i;
		}
		assertTrue("an unread message to open", first >= 0);
		final View unreadRow = row(list, first);
		assertEquals(View.VISIBLE, unreadRow.findViewById(R.id.ivMessageStatus).getVisibility());
		opensItsOrder(messages, unreadRow, unread.get(first));
		// A final copy lets the lambda below use the index.
		final int opened = first;
		AppSteps.until(() -> row(list, opened).findViewById(R.id.ivMessageStatus).getVisibility() == View.GONE);
		String openedId = unread.get(first).id;
		// The server reports the opened message as read.
		assertEquals("false", find(com.ixrenor.caldarex.manager.ShopApi.fetchNewsList(0, 10), openedId).showFlag);

		// A long press asks for confirmation; the positive button deletes the message on the
		// screen and on the server.
		row(list, first).performLongClick();
		AppSteps.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before - 1, list.getAdapter().getItemCount());
		ArrayList<MyMessage> after = com.ixrenor.caldarex.manager.ShopApi.fetchNewsList(0, 10);
		assertNull(find(after, openedId));
		// the other order message opens its own order
		for (int i = 0; i < after.size(); i++) {
			// Every remaining message that links to an order detail opens its own order as well.
			if ("caldarex://orderDetail".equals(after.get(i).cont)) opensItsOrder(messages, row(list, i), after.get(i));
		}
	}

	/** Taps a message that links to an order: the order's details open on the order the link names. */
	private static void opensItsOrder(GenericActivity messages, View row, MyMessage message) throws Exception {
		assertEquals("caldarex://orderDetail", message.cont);
		AppSteps.tap(row);
		Intent toOrder = shadowOf(messages).getNextStartedActivity();
		final Aty_Order_Details order = Robolectric.buildActivity(Aty_Order_Details.class, toOrder).setup().get();
		// The message's params hold JSON whose id field is the order number the details screen
		// shows.
		final String sn = new JSONObject(message.params).getString("id");
		AppSteps.until(() -> sn.equals(((TextView) order.findViewById(R.id.textView_orderSN)).getText().toString()));
	}

	// The shop's notices: each opens its details, whose back button returns to the list
	@Test
	public void shopNoticesOpenAndGoBackToTheList() throws Exception {
		// Puts a store id into the defaultStore preferences, so the notice screen has a store to
		// load notices for.
		RuntimeEnvironment.getApplication().getSharedPreferences("defaultStore", 0).edit().putString("STORE_ID", "1").commit();
		Aty_My_Message notices = Robolectric.buildActivity(Aty_My_Message.class).setup().get();
		// Runs twice: the return button of the details screen starts a new list screen, and the
		// next pass works on that one.
		for (int i = 0; i < 2; i++) {
			final ListView list = (ListView) notices.findViewById(R.id.myLstView_myMessage);
			AppSteps.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
			// The loading dialog must be closed before an item is tapped.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// Header rows are skipped so that i counts notices.
			int position = list.getHeaderViewsCount() + i;
			MessageInfo notice = (MessageInfo) list.getItemAtPosition(position);
			list.performItemClick(null, position, 0);
			Intent toDetails = shadowOf(notices).getNextStartedActivity();
			Aty_My_Message_Details details = Robolectric.buildActivity(Aty_My_Message_Details.class, toDetails).setup().get();
			assertEquals(notice.getTitle(), ((TextView) details.findViewById(R.id.text_Title)).getText().toString());
			AppSteps.tap(details.findViewById(R.id.txtReturn));
			assertTrue(details.isFinishing());
			// The list screen that the details screen's return started becomes the one for the
			// next pass.
			notices = Robolectric.buildActivity(Aty_My_Message.class, shadowOf(details).getNextStartedActivity()).setup().get();
		}
	}

	private static MyMessage find(ArrayList<MyMessage> list, String id) {
		for (MyMessage m : list) {
			// Returns null when no message has the id, which the deletion check relies on.
			if (id.equals(m.id)) return m;
		}
		return null;
	}

	// The coupon list from the Mine menu shows the user's coupons
	@Test
	public void couponsFromTheMineMenu() throws Exception {
		MineFragment mine = openMine("13800000001", "abc123");
		Intent toCoupons = clickMenu(mine, 2);
		final GenericActivity coupons = Robolectric.buildActivity(GenericActivity.class, toCoupons).setup().get();
		AppSteps.until(() -> coupons.findViewById(R.id.rv) != null);
		RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv);
		// The list length must match the same coupon query made through the API.
		assertEquals(com.ixrenor.caldarex.manager.ShopApi.fetchCoupons(0, 10, "1").size(), list.getAdapter().getItemCount());
		assertEquals("￥5", ((TextView) row(list, 0).findViewById(R.id.textView_name)).getText().toString());

		// the older coupon screen lists them on its first load
		final Aty_My_Coupon old = Robolectric.buildActivity(Aty_My_Coupon.class).setup().get();
		final myListView oldList = (myListView) old.findViewById(R.id.myListView);
		AppSteps.until(() -> oldList.getAdapter() != null);
		// The loading dialog is closed once the first load is done.
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog closes
		// myListView wraps its adapter in a HeaderViewListAdapter, so the coupons are counted on
		// the wrapped adapter, without its header and footer rows.
		assertTrue(((HeaderViewListAdapter) oldList.getAdapter()).getWrappedAdapter().getCount() > 0);

		// once the shop ends the session, a refresh lists no coupons instead of the last ones again
		new ShopApi().logoutUser(AppSteps.token(), "1");
		// The refresh runs after the server has ended the session.
		old.onRefresh();
		// Idling the main looper for a second lets the refresh's delayed work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// No coupons are listed: the earlier ones are not shown again.
		assertEquals(0, ((HeaderViewListAdapter) oldList.getAdapter()).getWrappedAdapter().getCount());
	}

	// The promo code list and the member code page need a login; logged in they show the user's codes and page
	@Test
	public void promoCodesAndMemberCode() throws Exception {
		Aty_Exchange_Code guest = Robolectric.buildActivity(Aty_Exchange_Code.class).setup().get();
		// The guest's redirect to login starts asynchronously; peek waits for it without consuming
		// it, so the get below can still read it.
		AppSteps.until(() -> shadowOf(guest).peekNextStartedActivity() != null);
		assertEquals(Aty_Login.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		// As a guest the member code page starts no screen; it only shows the no-login toast.
		Robolectric.buildActivity(Aty_Member_Code.class).setup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mycenter_no_login), ShadowToast.getTextOfLatestToast());

		logIn("13800000001", "abc123");
		final Aty_Exchange_Code codes = Robolectric.buildActivity(Aty_Exchange_Code.class).setup().get();
		// Both the list view and its adapter appear only after the codes load, so the test waits
		// for both.
		AppSteps.until(() -> codes.findViewById(R.id.myListView) != null && ((myListView) codes.findViewById(R.id.myListView)).getAdapter() != null);
		myListView list = (myListView) codes.findViewById(R.id.myListView);
		boolean milk = false;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The adapter can hold items that are not code entities, so each is type-checked
			// before its code is read.
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ExchangeCode_Entity && "MILK2020".equals(((ExchangeCode_Entity) item).getCode_sn())) milk = true;
		}
		assertTrue(milk);

		Aty_Member_Code member = Robolectric.buildActivity(Aty_Member_Code.class).setup().get();
		WebView web = (WebView) member.findViewById(R.id.webView_memberCode);
		// The member page loads the promotion page with the session token appended to its path.
		assertEquals("https://www.shop.example/promote/index/" + AppSteps.token(), shadowOf(web).getLastLoadedUrl());
	}

	// Settings from the Mine menu: the version check finds no update when the versions are equal, about us shows the version; logout clears the login
	@Test
	public void settingsCheckTheVersionAndLogOut() throws Exception {
		MineFragment mine = openMine("13800000002", "pass888");
		// Logged in, settings sits at menu position 6.
		Intent toSettings = clickMenu(mine, 6);
		assertEquals(Aty_Set_Center.class.getName(), toSettings.getComponent().getClassName());
		// The storage permission is granted before the settings screen is built.
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		final Aty_Set_Center settings = Robolectric.buildActivity(Aty_Set_Center.class, toSettings).setup().get();
		AppSteps.tap(settings.findViewById(R.id.layout_CheckUpdate));
		// The version check answers with a toast, so the test waits for one to appear.
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(settings.getString(R.string.soft_update_no), ShadowToast.getTextOfLatestToast());
		AppSteps.tap(settings.findViewById(R.id.layout_About_us));
		Intent toAbout = shadowOf(settings).getNextStartedActivity();
		Aty_About_Us about = Robolectric.buildActivity(Aty_About_Us.class, toAbout).setup().get();
		assertEquals("v1.4.5", ((TextView) about.findViewById(R.id.textView_verName)).getText().toString());

		// The token is read before logout, because logout clears the stored token.
		String token = AppSteps.token();
		AppSteps.tap(settings.findViewById(R.id.textView_Exit_Login));
		AppSteps.until(() -> settings.isFinishing());
		assertFalse(PrefKey.isLogin());
		assertEquals("", settings.getSharedPreferences("userInfo", 0).getString("USER_TOKEN", ""));
		// The server no longer accepts the old token and answers with the status asserted here.
		assertEquals(4002, new ShopApi().checkUserOrange(token, "").getInt("status"));
		// The Mine tab goes back to showing its login entry.
		AppSteps.until(() -> mine.getView().findViewById(R.id.tvLogin).getVisibility() == View.VISIBLE);
	}

	// Invitation from the Mine menu shows the reward texts of promotion/invitecoupons; 微信好友 hands the link to
	// WeChat through its open SDK; face to face shows the QR code
	@Test
	public void invitationShowsTheOfferSharesToWeChatAndShowsTheQrCode() throws Exception {
		MineFragment mine = openMine("13800000001", "abc123");
		Intent toInvite = clickMenu(mine, 5);
		assertEquals(InvitationActivity.class.getName(), toInvite.getComponent().getClassName());
		final InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class, toInvite).setup().get();
		final TextView offer = (TextView) invite.findViewById(R.id.activity_invitation_text_2);
		// The reward text comes from a network answer, so the test waits until it is shown with
		// its expected opening words.
		AppSteps.until(() -> offer.isShown() && offer.getText().toString().startsWith("当TA首次下单成功后,您将获得"));

		// WeChat, as the SDK checks it: installed under its package with its signing certificate
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The signature comes from the SDK's own constant through reflection, so the fake package
		// passes the SDK's check that WeChat is installed.
		weChat.signatures = new Signature[] {new Signature((String) ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
		// Installs the fake WeChat package into the shadow package manager, so the share tap can
		// start an activity inside it.
		shadowOf(invite.getPackageManager()).installPackage(weChat);
		AppSteps.tap(invite.findViewById(R.id.activity_invitation_wechat));
		Intent toWeChat = shadowOf(invite).getNextStartedActivity();
		assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
		// The SDK passes the shared page link and the scene as intent extras; the scene asserted
		// below is a single chat.
		assertEquals("http://www.app.example/download/share?from=13800000001", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
		assertEquals(SendMessageToWX.Req.WXSceneSession, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

		AppSteps.tap(invite.findViewById(R.id.activity_invitation_face));
		Intent toFace = shadowOf(invite).getNextStartedActivity();
		// The face-to-face screen receives the same share link, under the extra url.
		assertEquals("http://www.app.example/download/share?from=13800000001", toFace.getStringExtra("url"));
		FaceToFaceActivity face = Robolectric.buildActivity(FaceToFaceActivity.class, toFace).setup().get();
		final ImageView qr = (ImageView) face.findViewById(R.id.view_get_money_qr_code);
		// The QR code is drawn asynchronously, so the test waits until the image holds a bitmap.
		AppSteps.until(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
	}
}
