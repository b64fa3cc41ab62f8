/*
 * Shows the message list, using the same first-page and paging pattern as the coupon list but
 * without a store id. loadData fetches the first ten messages. createContentView builds
 * MessageRefreshAdapter with MessageLoadCallback and wraps each message in a MessageHolder that
 * keeps a reference to that adapter.
 */
package com.ixrenor.caldarex.module.mine;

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
import com.ixrenor.caldarex.holder.MessageHolder;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.MyMessage;
import com.ixrenor.caldarex.module.BaseLoadFragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyMessageFragment extends BaseLoadFragment
{
	/**
	 * Kept as a field so buildMessageHolders can hand it to each holder; it must be assigned
	 * before any holders are built.
	 */
	private GenericRefreshAdapter adapter;

	@Override
	protected Serializable loadData(Serializable bundle) throws IOException, InterruptedException, JSONException
	{
		return ShopApi.fetchNewsList(0, 10);
	}

	@Override
	protected void showEmptyView(LinearLayout emptyContainer)
	{
		View empty = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty, null);
		emptyContainer.addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((TextView)empty.findViewById(R.id.tvContent)).setText(getActivity().getString(R.string.my_message_empty));
	}

	@Override
	protected View createContentView(Serializable bundle, LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
	{
		View view = inflater.inflate(R.layout.fragment_public_list, null);
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
		RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.setItemAnimator(null);

		// Assigned before buildMessageHolders runs below, so the first page's holders receive a
		// non-null adapter.
		adapter = new MessageRefreshAdapter(this, getActivity(), new MessageLoadCallback(this));
		adapter.bindLazyLoading(swipeRefreshLayout, rv, 10);
		adapter.setPage(1);
		ArrayList<MyMessage> messages= (ArrayList<MyMessage>) bundle;
		adapter.addDataHolders(buildMessageHolders(messages));
		rv.setAdapter(adapter);

		int size = messages == null ? 0 : messages.size();
		// Fewer than ten first-page messages turn off further loading and drop the footer; ten or
		// more keep loading enabled.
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
	 * Walks the list by index and gives each holder the current adapter; expects a non-null list
	 * and an adapter that has already been assigned.
	 */
	List<DataHolder> buildMessageHolders(ArrayList<MyMessage> messages)
	{
		List<DataHolder> holders = new ArrayList<>();
		for(int i = 0; i < messages.size(); i++)
		{
			MyMessage message = messages.get(i);
			MessageHolder holder = new MessageHolder(message, 1);
			holder.adapter = adapter;
			holders.add(holder);
		}

		return holders;
	}


	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

}
