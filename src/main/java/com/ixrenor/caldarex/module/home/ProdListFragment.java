/*
 * Shows products in a single-column list. It follows the same path as ProdGridFragment: loadData
 * fetches the first 10 products from the Action argument's category, search, sort and hot values.
 * createContentView wraps them in ProductHolder items inside a ProdListAdapter with lazy loading.
 * buildDataHolders keeps totalCount and posts it on EventBus in a ProdDetailsSize. Unlike the
 * grid, it keeps the adapter in a field and subscribes to EventBus itself, from createContentView
 * until onDestroy, so each CouponRefreshEvent redraws the list.
 */
package com.ixrenor.caldarex.module.home;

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
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.RecyviewTypeBean;
import com.ixrenor.caldarex.holder.ProductHolder;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.entity.ProdDetailsSize;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;
import com.ixrenor.caldarex.module.BaseLoadFragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ProdListFragment extends BaseLoadFragment {

	/**
	 * Holds the list that the latest createContentView received.
	 */
	ArrayList<ProdDetail> details;
	String categoryId;
	String searchContent;
	String sort;
	String sortName;
	String hot;
	RecyclerView recyclerView;// 列表
	int scrollState = -1;
	boolean canLoadMore = true;
	boolean firstLoad = true;
	int totalCount = 0;
	ProdDetailsSize detailsSize = null;
	/**
	 * Kept so that onRefreshEvent can redraw the list. It is null until the first content view is
	 * built, and the handler checks for that.
	 */
	GenericRefreshAdapter adapter;
	int scrollOffset = 0;

	/**
	 * Wraps each product in a ProductHolder with view type 1 and adds the count to totalCount.
	 * Null or empty input still posts the unchanged total. detailsSize must be set before this
	 * runs.
	 */
	List<DataHolder> buildDataHolders(ArrayList<ProdDetail> details) {
		List<DataHolder> result = new ArrayList<DataHolder>();
		if (details != null && !details.isEmpty()) {
			for (int i = 0; i < details.size(); i++) {
				ProdDetail detail = details.get(i);
				result.add(new ProductHolder(detail, 1));
			}
			totalCount += details.size();
		}
		detailsSize.mCurrentTotal = totalCount;
		EventBus.getDefault().post(detailsSize);
		return result;
	}

	private void bindScrollListener(RecyclerView gridView) {
		// A fresh RecyviewTypeBean for each listener keeps saved scroll values apart.
		RecyviewTypeBean scrollValueSaver = new RecyviewTypeBean();
		gridView.addOnScrollListener(new ProdListScrollListener(this, scrollValueSaver));
	}

	@Override
	protected Serializable loadData(Serializable arg) throws IOException, InterruptedException, JSONException {
		ArrayList<ProdDetail> list = new ArrayList<ProdDetail>();
		Action mAction = (Action) getSerializableArgument();
		categoryId = mAction.getString("categoryId");
		searchContent = mAction.getString("searchContent");
		sort = mAction.getString("sort");
		sortName = mAction.getString("sortName");
		hot = mAction.getString("hot");
		// "-1" selects the category listing. Other values use the search request, which is not
		// given categoryId. A null hot makes equals throw.
		if (hot.equals("-1")) {
			// Both requests pass 0 and 10, and the 10 matches the lazy-loading page size below.
			list = ShopApi.fetchProductList(categoryId, 0, 10, searchContent, sort, sortName);
		} else {
			list = ShopApi.searchProducts(0, 10, searchContent, sort, sortName, hot);
		}
		return list;
	}

	@Override
	protected void showEmptyView(LinearLayout container) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty, null);
		container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
		tvContent.setText(getActivity().getString(R.string.public_prod_empty));
	}

	@Override
	protected View createContentView(Serializable data, LayoutInflater inflater, ViewGroup container,
									 Bundle savedInstanceBundle) {
		View rootView = inflater.inflate(R.layout.fragment_public_list, null);
		// Registration is checked on every content-view creation but is undone only in onDestroy.
		// Registering twice for the same subscriber makes EventBus throw.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this); // 注册EventBus
		}
		// Created once and reused, so every post sends the same ProdDetailsSize object.
		if (detailsSize == null) {
			detailsSize = new ProdDetailsSize();
		}
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		// Turning off item animations makes updates, including the full notifyDataSetChanged
		// redraw, appear without animation.
		recyclerView.setItemAnimator(null);
		// 设置adapter
		adapter = new ProdListAdapter(this, getActivity(), new ProdListLoadCallback(this));
		adapter.bindLazyLoading(swipeRefreshLayout, recyclerView, 10);
		adapter.setPage(1);
		details = (ArrayList<ProdDetail>) data;
		// Reset so a rebuilt view counts only its own items.
		totalCount = 0;
		List<DataHolder> dataHolderList = buildDataHolders(details);
		adapter.addDataHolders(dataHolderList);
		recyclerView.setAdapter(adapter);
		int size = details == null ? 0 : details.size();
		// For example, 7 items turn lazy loading off and remove the footer, while exactly 10 keeps
		// loading on.
		if (size < 10) {
			adapter.setNoMore(true);
			adapter.removeFooterView();
		} else {
			adapter.setNoMore(false);
		}

		bindScrollListener(recyclerView);
		return rootView;
	}

	// Approximate scroll offset, assuming all items have the first visible item's height
	public int getScrollOffset() {
		LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstVisiblePos = layout.findFirstVisibleItemPosition();
		View firstVisiableChildView = layout.findViewByPosition(firstVisiblePos);
		if (firstVisiableChildView == null) {
			return 0;
		}
		int itemHeight = firstVisiableChildView.getHeight();
		// Example: position 2, item height 400 and top -50 give 2*400 + 50 = 850.
		return (firstVisiblePos) * itemHeight - firstVisiableChildView.getTop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The subscription lasts through any view rebuilds until this point. If createContentView
		// never ran, EventBus only logs that the subscriber was not registered.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread, as adapter updates require. Because it is sticky, a
	 * CouponRefreshEvent posted with postSticky before registration is delivered when the fragment
	 * registers. AddToCartCallback uses plain post, which reaches this only while the fragment is
	 * registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onRefreshEvent(CouponRefreshEvent event) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
