/*
 * Handles a tap on a store row. It finishes the store list activity, saves the chosen store's id
 * and name as the default store, posts them as a Store event, and then finishes the hosting
 * activity.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.manager.event.Store;
import com.ixrenor.caldarex.ui.Aty_Store_List;

import org.greenrobot.eventbus.EventBus;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

	final StoreLocationAdapter owner;

	StoreItemClickListener(StoreLocationAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads a static activity reference, which must be set before any row is tapped.
		Aty_Store_List.storeListActivity.finish();
		// Save the selected store in SharedPreferences
		SharedPreferences prefs = owner.context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("STORE_ID", owner.stores.get(position).getStoreId());
		edit.putString("STORE_NAME", owner.stores.get(position).getStoreName());
		// commit writes synchronously, so the saved default store is stored before the event goes
		// out.
		edit.commit();
		
		// Notify subscribers of the selected store.
		Store store = new Store();
		store.storeId = owner.stores.get(position).getStoreId();
		store.storeName = owner.stores.get(position).getStoreName();
		// Subscribers registered on the default EventBus receive the chosen store's id and name.
		EventBus.getDefault().post(store);
		((Activity) owner.context).finish();
	
	}
}
