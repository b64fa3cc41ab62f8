/*
 * Reacts to a cart request from the search page. Status 3000 opens ShoppingCarActivity with a
 * flag_return extra and closes the page, and the 4002, 9000 and 9001 group toasts the server
 * message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.module.shop.ShoppingCarActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ShoppingCarCallback implements HttpCallback {
	final Aty_SearchPage page;

	ShoppingCarCallback(Aty_SearchPage page) {
		this.page = page;
	}

	@Override
	public void onFailure(Exception e) {
	}

	@Override
	public void onResponse(String result) throws JSONException {
		JSONObject obj = new JSONObject(result);
		int status = obj.getInt("status");
		// getString throws JSONException when message is absent, before any status branch runs.
		// Other statuses and failures show nothing.
		String message = obj.getString("message");
		if (status == 3000) {
			Intent goIntent= new Intent(page, ShoppingCarActivity.class);
			Bundle bundle =new Bundle();
			bundle.putString("flag_return","flag_return");
			goIntent.putExtras(bundle);
			page.startActivity(goIntent);
			page.finish();

		} else if (status == 4002 || status == 9000 || status == 9001) {
			Toast.makeText(page,message,Toast.LENGTH_SHORT).show();
		}

	}
}
