/*
 * Starts the store list activity from HomeFragment when the view is clicked, with no extras.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Store_List;

class StoreListClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	StoreListClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Aty_Store_List.class);
		fragment.startActivity(intent);
	}
}
