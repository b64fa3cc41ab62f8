/*
 * Fills page.buyFastLayout with one OftenBuyView per entry of a status-3000 reply, labelled with
 * the entry's name. Any other status, and any failure, leaves the layout untouched.
 */
package com.ixrenor.caldarex.ui;

import android.widget.LinearLayout;

import com.quavilio.net.HttpCallback;
import com.google.gson.Gson;
import com.ixrenor.caldarex.control.OftenBuyView;
import com.ixrenor.caldarex.entity.OftenBuyConBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

class OftenBuyCallback implements HttpCallback {
	final Aty_SearchPage page;

	OftenBuyCallback(Aty_SearchPage page) {
		this.page = page;
	}

	@Override
	public void onFailure(Exception e) {
	}

	@Override
	public void onResponse(String result) throws JSONException {
		JSONObject obj = new JSONObject(result);
		if (obj.getInt("status") == 3000) {
			String resultString = obj.getString("result");
			JSONArray oftenbuyArray = new JSONArray(resultString);

			for (int i = 0; i < oftenbuyArray.length(); i++) {

				String resultstring = oftenbuyArray.getString(i);
				/**
				 * 运用 JSONArray 循环，逐个用 GSON 解析
				 */
				Gson gson = new Gson();
				Type postType = new OftenBuyTypeToken(this).getType();
				// An element that Gson cannot parse throws an unchecked exception, which escapes
				// onResponse and stops the loop. Views added for earlier elements stay in the
				// layout.
				OftenBuyConBean bean = gson.fromJson(resultstring, postType);

				OftenBuyView oftenBuyView = new OftenBuyView(page,bean);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Padding and margins are raw pixel values, not scaled for density, so the spacing
				// changes with screen density.
				oftenBuyView.setPadding(20, 10, 20, 10);
				params.setMargins(10, 10, 5, 5);
				oftenBuyView.setLayoutParams(params);

				oftenBuyView.setContent(bean.name);

				//放入布局中
				page.buyFastLayout.addView(oftenBuyView);
			}

		}

	}
}
