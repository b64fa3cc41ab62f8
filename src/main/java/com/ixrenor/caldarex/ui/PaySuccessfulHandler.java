/*
 * Main-thread handler for the pay-success screen. Message 0 shows a loading dialog. Message 1
 * carries the order-ad reply from PaySuccessfulLoadTask. It fills either the delivery block or the
 * pick-up store block. If the reply contains an ad, it shows the ad icon and starts a 6-second
 * OrderCountdownTimer. Message 2 carries the reply from PaySuccessfulSubmitTask. The adJson stored
 * here is later read by the timer and the submit task.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

class PaySuccessfulHandler extends Handler {
	final Aty_PaySuccessful activity;

	PaySuccessfulHandler(Aty_PaySuccessful activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 0:
				// false and activity.keyListener are passed through to the loading dialog.
				LoadingDialog.show(PaySuccessfulHandler.this.activity,
						PaySuccessfulHandler.this.activity.getString(R.string.public_loading),
						false,
						activity.keyListener);
				break;
			case 1:
				final JSONObject json = (JSONObject) msg.obj;
				try {
					// Every branch of this case dismisses the loading dialog opened by message 0,
					// including the exception path.
					if (json != null && json.length() > 0) {
						LoadingDialog.dismiss(PaySuccessfulHandler.this.activity);
						final int status = json.getInt("status");
						String error = "";
						if (json.has("message")) {
							error = json.optString("message");
						}
						if (status == 3000) {
							final JSONObject orders = json.getJSONObject("orders");
							// Only the exact string "true" selects the pick-up layout. Any other
							// value, including null, shows the delivery layout.
							if (!"true".equals(activity.isPickUp)) {
								activity.linearDeliveryInfo2.setVisibility(View.GONE);
								activity.linearDeliveryInfo.setVisibility(View.VISIBLE);
								// Name and phone share one line, separated by five spaces.
								activity.textConsignee.setText(orders.optString("name") + "     " + orders.optString("phone"));
								activity.textConsigneeAddress.setText(orders.optString("address"));
							} else {
								activity.linearDeliveryInfo.setVisibility(View.GONE);
								activity.linearDeliveryInfo2.setVisibility(View.VISIBLE);
								activity.textStoreAddress.setText(orders.optString("shopName"));
							}

							// getString throws if "orderAds" is missing. The catch then shows the
							// server-exception toast. An empty string skips the ad block and
							// leaves linearAd as it was.
							final String orderAdsStr = json.getString("orderAds");
							if (!"".equals(orderAdsStr) && orderAdsStr.length() > 0) {
								activity.adJson = json.getJSONObject("orderAds");
								if (activity.adJson != null && activity.adJson.length() > 0) {
									activity.linearAd.setVisibility(View.VISIBLE);
									ImageLoader.getInstance().displayImage(activity.adJson.optString("icon"), activity.imageAd);
									// A 6000 ms run with 10 ms ticks rewrites the label about
									// every 10 ms, counting from 5 down to 0.
									OrderCountdownTimer timer = new OrderCountdownTimer(PaySuccessfulHandler.this, 6000, 10);
									timer.start();
								} else {
									activity.linearAd.setVisibility(View.GONE);
								}
							}
						}
					} else {
						LoadingDialog.dismiss(PaySuccessfulHandler.this.activity);
					}
				} catch (Exception e) {
					LoadingDialog.dismiss(PaySuccessfulHandler.this.activity);
					activity.showToast(activity.getString(R.string.public_server_exception));
				}
				break;
			case 2:
				final JSONObject data = (JSONObject) msg.obj;
				try {
					if (data != null && data.length() > 0) {
						// The status is read here but drives no UI change.
						final int status = data.getInt("status");
					}
				} catch (Exception e) {
				}
				break;
		}
	}
}
