/*
 * Shows the cart total from the server on HomeFragment's messageNumsView badge. The badge is
 * hidden when the request fails or when total is empty, "0" or the text "null".
 */
package com.ixrenor.caldarex.module.home;

import android.text.TextUtils;
import android.view.View;

import com.quavilio.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CartCountCallback implements HttpCallback {
	final HomeFragment fragment;

	CartCountCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Exception innerException) {
		fragment.messageNumsView.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(String responseText) throws JSONException {
		JSONObject jsonObject = new JSONObject(responseText);
		int status = jsonObject.getInt("status");
		// Any status other than 3000 leaves the badge as it was, whereas a failed request hides
		// it.
		if (status == 3000) {
			String total = jsonObject.getString("total");
			if (TextUtils.isEmpty(total) || "0".equals(total) || "null".equals(total)) {
				fragment.messageNumsView.setVisibility(View.GONE);
			} else {
				fragment.messageNumsView.setText(total);
				fragment.messageNumsView.setVisibility(View.VISIBLE);
			}
		}
	}
}
