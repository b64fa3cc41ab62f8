package com.ixrenor.caldarex.module.mine;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.ixrenor.caldarex.manager.ShopApi;

import java.io.IOException;

import org.json.JSONException;

/**
 * Message load callback ({@link MyMessageFragment})<br></br>
 *
 * fields :{@link #fragment}<br></br>
 */
class MessageLoadCallback extends GenericRefreshAdapter.LoadCallback {
    final MyMessageFragment fragment;

    MessageLoadCallback(MyMessageFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public Object onLoad(int pageIndex, int pageSize)
	    throws IOException, InterruptedException, JSONException {
	// Page n starts at offset (n - 1) * 10, so page 2 starts at 10. Every request asks for 10 items
	// and ignores pageSize.
	return pageIndex == 1
		? ShopApi.fetchNewsList((pageIndex - 1)
		* 10, 10)
		: ShopApi.fetchNewsList((pageIndex - 1)
		* 10, 10);
    }
}
