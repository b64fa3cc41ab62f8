package com.ixrenor.caldarex.module.mine;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.ixrenor.caldarex.manager.ShopApi;

import java.io.IOException;

import org.json.JSONException;

/**
 * Coupon load callback ({@link MyCouponFragment})<br></br>
 *
 * fields :{@link #fragment}<br></br>
 */
class CouponLoadCallback extends GenericRefreshAdapter.LoadCallback {
    final MyCouponFragment fragment;

    CouponLoadCallback(MyCouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public Object onLoad(int pageIndex, int pageSize)
	    throws IOException, InterruptedException, JSONException {
	// Page n asks for ten coupons from offset (n - 1) * 10 (fetchCoupons sends the page size as
	// endRow), using the fragment's store id. The pageSize argument is not used.
	return pageIndex == 1
		? ShopApi.fetchCoupons((pageIndex - 1)
		* 10, pageIndex * 10, fragment.storeId)
		: ShopApi.fetchCoupons((pageIndex - 1)
		* 10, 10, fragment.storeId);
    }

}
