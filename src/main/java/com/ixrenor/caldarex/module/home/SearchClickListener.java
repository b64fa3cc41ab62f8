/*
 * Opens the search page activity from HomeFragment when clicked, with no extras.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_SearchPage;

class SearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SearchClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Aty_SearchPage.class);
		fragment.startActivity(intent);
	}
}
