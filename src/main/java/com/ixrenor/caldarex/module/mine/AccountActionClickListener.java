package com.ixrenor.caldarex.module.mine;

import android.view.View;

/**
 * Account action click listener ({@link AccountSettingFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class AccountActionClickListener implements View.OnClickListener {
    final AccountSettingFragment fragment;

    AccountActionClickListener(AccountSettingFragment fragment) {
	this.fragment = fragment;
    }

    /**
     * Every click submits the profile; the clicked view is ignored.
     */
    @Override
    public void onClick(View v) {
	fragment.submitProfile();
    }

}
