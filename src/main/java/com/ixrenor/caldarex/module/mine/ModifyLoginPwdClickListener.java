/*
 * Starts the login password change screen, Aty_PWD_Modify_Login1, when the bound view is clicked,
 * building the Intent from the account fragment's activity and starting it through that fragment.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_PWD_Modify_Login1;

/**
 * Modify login pwd click listener ({@link AccountSettingFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class ModifyLoginPwdClickListener implements View.OnClickListener {
    final AccountSettingFragment fragment;

    ModifyLoginPwdClickListener(AccountSettingFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(fragment
		.getActivity(), Aty_PWD_Modify_Login1.class);
	fragment.startActivity(intent);
    }
}
