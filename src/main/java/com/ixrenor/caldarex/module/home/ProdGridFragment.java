/*
 * Shows products in a two-column grid. The category, search text, sort and hot values come from
 * the fragment's Action argument. loadData fetches the first 10 products. createContentView wraps
 * them in ProdDetailHolder items inside a ProdGridAdapter with lazy loading. Each call to
 * buildDataHolders adds to a running totalCount and posts it on EventBus in a ProdDetailsSize.
 * ProdGridLoadCallback and ProdGridScrollListener both receive this fragment, so they can reach
 * its package-visible fields.
 */
package com.ixrenor.caldarex.module.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixrenor.caldarex.holder.ProdDetailHolder;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.entity.ProdDetailsSize;
import com.ixrenor.caldarex.module.BaseLoadFragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ProdGridFragment extends BaseLoadFragment {

	String categoryId;
	String searchContent;
	String sort;
	String sortName;
	String hot;
	/**
	 * Created on the first content view and reused afterwards; every buildDataHolders call updates
	 * mCurrentTotal and posts this same object.
	 */
	ProdDetailsSize detailsSize = null;
	RecyclerView recyclerView;// 列表
	int scrollState = -1;
	boolean canLoadMore = true;
	boolean firstLoad = true;
	/**
	 * Number of products turned into holders so far. createContentView resets it to 0 and
	 * buildDataHolders increases it.
	 */
	int totalCount = 0;
	int scrollOffset = 0;


	@Override
	protected Serializable loadData(Serializable arg) throws IOException, InterruptedException, JSONException {
		ArrayList<ProdDetail> list = new ArrayList<ProdDetail>();
		Action mAction = (Action) getSerializableArgument();
		categoryId = mAction.getString("categoryId");
		searchContent = mAction.getString("searchContent");
		sort = mAction.getString("sort");
		sortName = mAction.getString("sortName");
		hot = mAction.getString("hot");
		// A hot value of "-1" selects the category listing. Any other value uses the search
		// request, which is not given categoryId. hot must be non-null here, or equals throws.
		if (hot.equals("-1")) {
			// Both requests pass 0 and 10. The 10 matches the page size given to bindLazyLoading
			// and the size check in createContentView.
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
	protected View createContentView(Serializable data, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceBundle) {
		View rootView = inflater.inflate(R.layout.fragment_public_list, null);
		if (detailsSize == null) {
			detailsSize = new ProdDetailsSize();
		}
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);
		// With no item animator, added pages and changed items are redrawn without change
		// animations.
		recyclerView.setItemAnimator(null);
		// 设置adapter
		GenericRefreshAdapter adapter = new ProdGridAdapter(this, getActivity(), new ProdGridLoadCallback(this));
		adapter.bindLazyLoading(swipeRefreshLayout, recyclerView, 10);
		adapter.setPage(1);
		ArrayList<ProdDetail> details = (ArrayList<ProdDetail>) data;
		// Reset before building holders, so a rebuilt view counts from zero instead of adding to
		// the previous total.
		totalCount = 0;
		List<DataHolder> dataHolderList = buildDataHolders(details);
		adapter.addDataHolders(dataHolderList);
		recyclerView.setAdapter(adapter);
		int size = details == null ? 0 : details.size();
		// A first page shorter than 10, for example 7 items, turns lazy loading off and removes
		// the footer. Exactly 10 items keeps loading on, even if the server has no more.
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
		// The cast holds because GridLayoutManager extends LinearLayoutManager.
		LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstVisiblePos = layout.findFirstVisibleItemPosition();
		// This returns null when nothing is laid out (position -1), and the offset is then 0.
		View firstVisiableChildView = layout.findViewByPosition(firstVisiblePos);
		if (firstVisiableChildView == null) {
			return 0;
		}
		int itemHeight = firstVisiableChildView.getHeight();
		// Example: first visible position 4, item height 300 and top -120 give 4*300 + 120 = 1320.
		return (firstVisiblePos) * itemHeight - firstVisiableChildView.getTop();
	}

	/**
	 * Wraps each product in a ProdDetailHolder with view type 1. Null or empty input gives an
	 * empty list but still posts the unchanged total. detailsSize must already exist;
	 * createContentView creates it before its first call here.
	 */
	List<DataHolder> buildDataHolders(ArrayList<ProdDetail> details) {
		List<DataHolder> result = new ArrayList<DataHolder>();
		if (details != null && !details.isEmpty()) {
			for (int i = 0; i < details.size(); i++) {
				ProdDetail detail = details.get(i);
				result.add(new ProdDetailHolder(detail, 1));
			}
			totalCount += details.size();
		}
		detailsSize.mCurrentTotal = totalCount;
		EventBus.getDefault().post(detailsSize);
		return result;
	}

	private void bindScrollListener(RecyclerView gridView) {
		// Each listener gets its own RecyviewTypeBean, so saved scroll values are not shared
		// between views.
		RecyviewTypeBean scrollValueSaver = new RecyviewTypeBean();
		gridView.addOnScrollListener(new ProdGridScrollListener(this, scrollValueSaver));
	}

}
