/*
 * Checks whether the shop is open for HomeFragment. A 3000 reply whose shopStatus is the string
 * "false" opens the store status screen, with the server's title and message as extras.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.ui.Aty_Main_Store_Status;

import org.json.JSONException;
import org.json.JSONObject;

class ShopStatusCallback implements HttpCallback {
	final HomeFragment fragment;

	ShopStatusCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Exception innerException) {
		// A failed request hides messageNumsView, the same badge that CartCountCallback fills;
		// replies never touch it.
		fragment.messageNumsView.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(String responseText) throws JSONException {
		JSONObject jsonObject = new JSONObject(responseText);
		int status = jsonObject.getInt("status");
		// Other statuses, and any shopStatus other than "false", do nothing. A missing title or
		// message throws JSONException before the screen opens.
		if (status == 3000) {
			String shopStatus = jsonObject.getString("shopStatus");
			if ("false".equals(shopStatus)) {
				Intent intentShopStatus = new Intent(fragment.getActivity(), Aty_Main_Store_Status.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", jsonObject.getString("title"));
				bundle.putString("message", jsonObject.getString("message"));
				intentShopStatus.putExtras(bundle);
				fragment.startActivity(intentShopStatus);
			}
		}
	}
}
