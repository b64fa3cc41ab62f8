/*
 * Shows hot keywords on the search page. For message 1, a status-3000 reply is parsed into
 * page.hotProducts, which are added when the list is non-empty; other statuses toast the error
 * text. Message 5 toasts a network error.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultHandler extends Handler {
	final Aty_SearchPage page;

	SearchResultHandler(Aty_SearchPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				JSONObject resJsonObj = (JSONObject) msg.obj;
				if (resJsonObj != null && resJsonObj.length() > 0) {
					try {
						// A missing status makes getInt throw, and the catch only logs, so nothing
						// is shown.
						int status = resJsonObj.getInt("status");
						String _errMsg = "";
						if (resJsonObj.has("error")) {
							_errMsg = resJsonObj.getString("error");
						}
						if (status == 3000) {
							page.hotProducts = JsonResponseParser.parseHotKeywords(resJsonObj);
							if (page.hotProducts.size() > 0) {
								page.addHotKeywords(page.hotProducts);
							}
						} else {
							page.showToast(_errMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 5:
				page.showToast(page.getString(R.string.public_network_error));
				break;
		}
	}
}
