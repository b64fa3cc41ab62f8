/*
 * Fetches hot keywords for the search page and sends a non-empty reply to page.handler as message
 * 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import org.json.JSONObject;

class SearchPageLoader implements Runnable {
	final Aty_SearchPage page;

	SearchPageLoader(Aty_SearchPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		JSONObject hotKeywordJsonObj = null;
		String _user_name = page.userPrefs.getString("USER_NAME", "");
		// A logged-in user sends the stored token; otherwise an empty token goes with the same
		// store id. A null or empty reply sends nothing.
		if (!"".equals(_user_name)) {
			String _user_token = page.userPrefs.getString("USER_TOKEN", "");
			hotKeywordJsonObj = page.dataHelper.fetchHotKeywords(_user_token, page.storeId);
		} else {
			hotKeywordJsonObj = page.dataHelper.fetchHotKeywords("", page.storeId);
		}

		if (hotKeywordJsonObj != null && hotKeywordJsonObj.length() > 0) {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = hotKeywordJsonObj;
			page.handler.sendMessage(msg);
		}
	}
}
