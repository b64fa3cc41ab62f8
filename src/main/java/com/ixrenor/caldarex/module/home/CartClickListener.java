/*
 * Opens the shopping cart when a user name is stored in the fragment's userPrefs, and otherwise
 * opens the login hint screen.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.module.HintLoginActivity;
import com.ixrenor.caldarex.module.shop.ShoppingCarActivity;

class CartClickListener implements View.OnClickListener {
	final ProdClassilyListFragment fragment;

	CartClickListener(ProdClassilyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A missing USER_NAME reads as the empty default, so it counts as logged out in the same
		// way as a stored empty string.
		if (!"".equals(fragment.userPrefs.getString("USER_NAME", ""))) {
			Intent intent = new Intent(fragment.getActivity(), ShoppingCarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("flag_return", "flag_return");
			intent.putExtras(bundle);
			fragment.startActivity(intent);
		} else {
			Intent intentLogin = new Intent(fragment.getActivity(), HintLoginActivity.class);
			fragment.startActivity(intentLogin);
			// Called right after startActivity, so the hint screen enters with slide_up_in while
			// the current screen has no exit animation (0).
			fragment.getActivity().overridePendingTransition(R.anim.slide_up_in, 0);
		}
	}
}
