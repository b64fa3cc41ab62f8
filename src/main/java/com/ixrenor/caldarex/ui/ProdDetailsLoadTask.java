/*
 * Fetches product details on a worker thread and answers through uiHandler. When a user name is
 * stored it sends the user token, otherwise an empty token. Status 3000 posts the "products"
 * object as message 1. Any other status posts the server message (or "") as message 2. A null
 * reply dismisses the loading dialog and posts the no-data string as message 2.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

/**
 * 商品 Runnable
 * 
 */
class ProdDetailsLoadTask implements java.lang.Runnable {
	final Aty_Prod_Details activity;

	ProdDetailsLoadTask(final Aty_Prod_Details activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		JSONObject json;

		if (!"".equals(this.activity.userSpPrefs.getString("USER_NAME", ""))) {
			json = this.activity.api.fetchProductDetail(this.activity.prodId,
					this.activity.userSpPrefs.getString("USER_TOKEN", ""), this.activity.storeId);
		} else {
			json = this.activity.api.fetchProductDetail(this.activity.prodId, "", this.activity.storeId);
		}

		// obtainMessage takes a message from the handler's pool already targeted at uiHandler.
		// Each branch sends it at most once.
		Message message = this.activity.uiHandler.obtainMessage();

		if (json != null) {
			try {
				final int status = json.getInt("status");
				String error = "";

				if (json.has("message")) {
					// getString is reached only after has() confirms the key, so it does not throw
					// for a missing message.
					error = json.getString("message");
				}
				if (status == 3000) {
					// 商品
					JSONObject prodInfo = json.getJSONObject("products");
					message.what = 1;
					message.obj = prodInfo;
					this.activity.uiHandler.sendMessage(message);
				} else {
					message.what = 2;
					message.obj = error;
					this.activity.uiHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			LoadingDialog.dismiss(this.activity);
			message.what = 2;
			message.obj = activity.getString(R.string.public_nodata);
			this.activity.uiHandler.sendMessage(message);
		}
	}
}
