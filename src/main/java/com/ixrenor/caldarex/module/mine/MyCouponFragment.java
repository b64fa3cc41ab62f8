/*
 * Shows the user's coupons as a paged list. loadData fetches the first ten coupons for the stored
 * shop, and createContentView casts its bundle to that coupon list. createContentView then wraps
 * each coupon in a CouponDataHolder inside CouponRefreshAdapter, which loads further pages through
 * CouponLoadCallback. showEmptyView fills the empty container with a coupon-specific message.
 * onResume and onPause bracket the page for StatService statistics.
 */
package com.ixrenor.caldarex.module.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.holder.CouponDataHolder;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.MyCoupon;
import com.ixrenor.caldarex.module.BaseLoadFragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyCouponFragment extends BaseLoadFragment
{
	/**
	 * Reloaded on every loadData call from the "defaultStore" preferences, defaulting to "1".
	 */
	String storeId;
	@Override
	protected Serializable loadData(Serializable bundle) throws IOException, InterruptedException, JSONException
	{
		SharedPreferences userDefaults1 = getActivity().getSharedPreferences("defaultStore", Activity.MODE_PRIVATE);
        storeId = userDefaults1.getString("STORE_ID", "1");
		// The 10 here matches the page size given to bindLazyLoading and the size check in
		// createContentView.
		return ShopApi.fetchCoupons(0, 10, storeId);
	}

	@Override
	protected void showEmptyView(LinearLayout emptyContainer)
	{
		View empty = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty, null);
		emptyContainer.addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((TextView)empty.findViewById(R.id.tvContent)).setText(getActivity().getString(R.string.public_coupon_empty));
	}

	@Override
	protected View createContentView(Serializable bundle, LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
	{
		View view = inflater.inflate(R.layout.fragment_public_list, null);
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
		RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.setItemAnimator(null);

		// Page size 10 must match loadData, and page 1 is set together with adding the first
		// page's holders below.
		GenericRefreshAdapter adapter = new CouponRefreshAdapter(this, getActivity(), new CouponLoadCallback(this));
		adapter.bindLazyLoading(swipeRefreshLayout, rv, 10);
		adapter.setPage(1);
		ArrayList<MyCoupon> coupons = (ArrayList<MyCoupon>) bundle;
		adapter.addDataHolders(buildCouponHolders(coupons));
		rv.setAdapter(adapter);

		int size = coupons == null ? 0 : coupons.size();
		// A short first page is treated as the last: with 7 coupons, noMore becomes true and the
		// footer is removed. With exactly 10, loading stays enabled even if no more exist.
		if (size < 10) {
			adapter.setNoMore(true);
			adapter.removeFooterView();
		}
		else {
			adapter.setNoMore(false);
		}

		return view;
	}

	/**
	 * Builds one CouponDataHolder per coupon, in list order; the list must be non-null.
	 */
	List<DataHolder> buildCouponHolders(ArrayList<MyCoupon> coupons)
	{
		List<DataHolder> holders = new ArrayList<>();
		for(MyCoupon coupon : coupons){
			holders.add(new CouponDataHolder(coupon, 1));
		}

		return holders;
	}

	/**
	 * Page start and end are reported as a pair under the same string resource, so both must use
	 * the same key.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onPageStart(getActivity(), getString(R.string.member_my_coupon_list));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPageEnd(getActivity(), getString(R.string.member_my_coupon_list));

	}

}
