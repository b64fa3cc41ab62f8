/*
 * Paged list adapter for the coupon fragment. The base class loads pages through the given load
 * callback. This class has the fragment build holders for each loaded coupon list and reports the
 * list's size. It inflates coupon rows for view type 1 and hands every other view type to the base
 * adapter.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon refresh adapter ({@link MyCouponFragment})<br></br>
 *
 * fields :{@link #fragment}<br></br>
 */
class CouponRefreshAdapter extends GenericRefreshAdapter {
    final MyCouponFragment fragment;

    CouponRefreshAdapter(
	    MyCouponFragment myCouponFragment, Context context,
	    GenericRefreshAdapter.LoadCallback loadCallback) {
	super(context, loadCallback);
	fragment = myCouponFragment;
    }

    @Override
    protected void onFailure(int what) {
    }

    @Override
    protected Object[] onHandleHolder(int requestPosition, int pageSize, Object data) {
	// The loaded page arrives as an untyped object and is cast to ArrayList; a null or empty page
	// returns null instead of a count/holder pair.
	ArrayList coupons = (ArrayList) data;
	if (coupons == null || coupons.isEmpty()) {
	    return null;
	}
	List holders = fragment
		.buildCouponHolders(coupons);
	// Returns the page's item count first and the fragment-built holders second; for example, a
	// page of 10 coupons yields {10, holders}.
	return new Object[]{coupons.size(), holders};
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	// Only view type 1 is a coupon row; its nine child views are passed to the holder in a fixed
	// order, so anything reading them by position depends on that order.
	if (viewType == 1) {
	    View itemView = LayoutInflater
		    .from(fragment.getActivity())
		    .inflate(R.layout.item_coupon_listview,
			    null);
	    RelativeLayout couponBackground = (RelativeLayout) itemView
		    .findViewById(R.id.relativeLayout_left);
	    ImageView couponPicture = (ImageView) itemView
		    .findViewById(R.id.imageView1);
	    TextView couponMoney = (TextView) itemView
		    .findViewById(R.id.textView_name);
	    TextView couponType = (TextView) itemView
		    .findViewById(R.id.textView_type);
	    TextView limitTV = (TextView) itemView
		    .findViewById(R.id.textView_num);
	    TextView exchangeType = (TextView) itemView
		    .findViewById(R.id.textView_exchange_product);
	    TextView applyStore = (TextView) itemView
		    .findViewById(R.id.textView_apply_store);
	    TextView sourceTV = (TextView) itemView
		    .findViewById(R.id.textView_source);
	    TextView outTimeTV = (TextView) itemView
		    .findViewById(R.id.textView_overdue_time);
	    // The row was inflated without a parent, so full-width, content-height RecyclerView params
	    // are set here.
	    itemView.setLayoutParams(new RecyclerView.LayoutParams(
		    RecyclerView.LayoutParams.MATCH_PARENT,
		    RecyclerView.LayoutParams.WRAP_CONTENT));
	    GenericViewHolder holder = new GenericViewHolder(
		    itemView, couponBackground, couponPicture, couponMoney,
		    couponType, limitTV, exchangeType,
		    applyStore, sourceTV, outTimeTV);
	    return holder;
	} else {
	    return super.onCreateViewHolder(parent, viewType);
	}
    }
}
