/*
 * Handles a long press on a row of Aty_ShoppingCar by asking the server to delete that cart
 * record. The request goes out asynchronously through HttpManager. Its callback either restarts
 * CartLoader on a new thread or posts message 3, so that CartHandler shows a failure toast.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ShoppingCar_entity;
import com.quavilio.net.HttpCallback;
import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Long press on a cart row of Aty_ShoppingCar deletes that record (shopcart/delete) and reloads
 * the cart.
 */
class CartLongClick implements AdapterView.OnItemLongClickListener {
	final Aty_ShoppingCar activity;

	CartLongClick(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ShoppingCar_entity item = (ShoppingCar_entity) parent.getItemAtPosition(position);
		ArrayList<String> recordIds = new ArrayList<String>();
		// goodsId holds the cart record id set by CartLoader, sent as the only entry of recordIds.
		recordIds.add(String.valueOf(item.goodsId));
		LinkedHashMap<Object, Object> params = new LinkedHashMap<Object, Object>();
		// The store id falls back to "1" when none is saved.
		params.put("shopId", activity.getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1"));
		params.put("recordIds", recordIds);
		params.put("token", PrefUtil.getString("token"));
		final String url = "https://api.shop.example/v1/shopcart/delete";
		HttpManager.getHttpsInstance(url).deleteProdPost(url, params, new HttpCallback() {
			@Override
			public void onResponse(String result) throws Exception {
				// Only status 3000 counts as deleted; a reply that is not JSON makes onResponse
				// throw.
				if (new JSONObject(result).getInt("status") == 3000) {
					new Thread(new CartLoader(activity)).start();
				} else {
					activity.handler.obtainMessage(3, activity.getString(R.string.public_delete_lose)).sendToTarget();
				}
			}

			@Override
			public void onFailure(Exception e) {
				activity.handler.obtainMessage(3, activity.getString(R.string.public_delete_lose)).sendToTarget();
			}
		});
		// Returning true consumes the long press.
		return true;
	}
}
