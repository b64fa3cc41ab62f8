/*
 * Starts the payment password change screen, Aty_PWD_Modify_Pay1, on click, building the Intent
 * from the account fragment's activity and starting it through that fragment.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_PWD_Modify_Pay1;

/**
 * Modify pay pwd click listener ({@link AccountSettingFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class ModifyPayPwdClickListener implements View.OnClickListener {
    final AccountSettingFragment fragment;

    ModifyPayPwdClickListener(AccountSettingFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(fragment.getActivity(),
		Aty_PWD_Modify_Pay1.class);
	fragment.startActivity(intent);
    }
}
