/*
 * Feeds push broadcasts straight into PushReceiver.onReceive and drains the main looper so that
 * work the receiver posts runs before the assertions. One test checks that a payload with status
 * 3000 and a productDetail link posts a notification whose content intent opens the product screen
 * with the id from the link, and that a productList link also notifies. The other test checks that
 * an action 10002 broadcast stores the client id, and that three unsuitable payloads post nothing.
 */
package com.ixrenor.caldarex.push;

import com.ixrenor.caldarex.AppSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixrenor.caldarex.ui.Aty_Prod_Details;
import com.ixrenor.caldarex.ui.Aty_Splash;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push broadcasts — a shop message becomes a notification with its link; the client id is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	/**
	 * Builds the intent the receiver reads: the action code, one string extra named by key, and
	 * the raw payload bytes, which may be null.
	 */
	private static void receive(int action, String key, String value, byte[] payload) {
		Intent intent = new Intent("com.igexin.sdk.action.push").putExtra("action", action).putExtra(key, value).putExtra("payload", payload);
		new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
		// Idling the main looper runs anything the receiver queued, so the notification manager is
		// current when it is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void shopMessageBecomesANotificationOpeningTheProduct() {
		Robolectric.buildActivity(Aty_Splash.class).setup();
		String payload = "{\"status\":3000,\"msgTitle\":\"苹果特惠\",\"msgDetails\":\"红富士苹果9.9元\",\"task_id\":\"t1\","
				+ "\"webUrl\":\"caldarex://productDetail?id=101\"}";
		receive(10001, "taskid", "t1", payload.getBytes(StandardCharsets.UTF_8));

		assertEquals(1, shadowOf(notifications()).size());
		Notification n = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("苹果特惠", shadowOf(n).getContentTitle().toString());
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Aty_Prod_Details.class.getName(), opens.getComponent().getClassName());
		// The id=101 in the link's query ends up as the prod_id int extra of the intent that the
		// notification opens.
		assertEquals(101, opens.getIntExtra("prod_id", 0));

		receive(10001, "taskid", "t5", "{\"status\":3000,\"msgTitle\":\"水果\",\"webUrl\":\"caldarex://productList?id=11\"}".getBytes(StandardCharsets.UTF_8));
		// A second message with another task id adds a notification rather than replacing the
		// first, so the count reaches 2.
		assertEquals(2, shadowOf(notifications()).size());
	}

	@Test
	public void clientIdIsKeptAndOtherPayloadsNotifyNothing() {
		Robolectric.buildActivity(Aty_Splash.class).setup();
		receive(10002, "clientid", "cid-t4-0001", null);
		assertEquals("cid-t4-0001", RuntimeEnvironment.getApplication().getSharedPreferences("clientid", Context.MODE_PRIVATE).getString("cid", ""));

		receive(10001, "taskid", "t2", "{\"status\":4001,\"msgTitle\":\"x\",\"webUrl\":\"caldarex://productDetail?id=101\"}".getBytes(StandardCharsets.UTF_8));
		receive(10001, "taskid", "t3", "not json".getBytes(StandardCharsets.UTF_8));
		receive(10001, "taskid", "t4", "{\"status\":3000,\"msgTitle\":\"x\",\"webUrl\":\"caldarex://none\"}".getBytes(StandardCharsets.UTF_8));
		// None of the three payloads above posts a notification: status 4001, text that is not
		// JSON, and a link that names no known screen.
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
	}
}
