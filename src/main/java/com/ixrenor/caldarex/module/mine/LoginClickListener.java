/*
 * Opens the login screen when the bound view is clicked, starting it from the mine fragment with
 * an Intent built against that fragment's current activity.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Login;

/**
 * Login click listener ({@link MineFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class LoginClickListener implements View.OnClickListener {
    final MineFragment fragment;

    LoginClickListener(MineFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(fragment.getActivity(),
		Aty_Login.class);
	fragment.startActivity(intent);
    }
}
