/*
 * Opens the address list screen when the bound view is clicked, building the Intent from the
 * owning account fragment's activity and starting it through that fragment.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Address_List;

/**
 * Address list click listener ({@link AccountSettingFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class AddressListClickListener implements View.OnClickListener {
    final AccountSettingFragment fragment;

    AddressListClickListener(AccountSettingFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(fragment.getActivity(),
		Aty_Address_List.class);
	fragment.startActivity(intent);
    }
}
