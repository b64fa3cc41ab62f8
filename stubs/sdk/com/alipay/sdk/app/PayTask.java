// Stand-in for the Alipay SDK's PayTask, a payment service that can't complete here (no Alipay app
// or account behind it): pay() answers Alipay's "cancelled by the user" result (resultStatus 6001,
// nothing paid) and checkAccountIfExist() answers false, unless a test's own call sets another
// answer through the static test hooks setPayResult / setAccountExists.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String NOT_PAID = "resultStatus={6001};memo={用户中途取消};result={}";
	private static volatile String payResult;
	private static volatile boolean accountExists;

	public PayTask(Activity activity) {
	}

	/**
	 * orderInfo is ignored here, unlike the SDK, which pays with it.
	 */
	public String pay(String orderInfo) {
		String result = payResult;
		return result != null ? result : NOT_PAID;
	}

	public boolean checkAccountIfExist() {
		return accountExists;
	}

	/** Test hook: the result string pay() answers; null restores "not paid". */
	public static void setPayResult(String result) {
		payResult = result;
	}

	/** Test hook: what checkAccountIfExist() answers. */
	public static void setAccountExists(boolean exists) {
		accountExists = exists;
	}
}
