/*
 * Opens the phone login screen and closes the prompt.
 */
package com.ixrenor.caldarex.module;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Login;

/**
 * 手机登录监听
 * 
 *
 */
class PhoneLoginClickListener implements View.OnClickListener {

	private final HintLoginActivity activity;

	PhoneLoginClickListener(HintLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // 跳转手机登录
        Intent intent = new Intent(activity, Aty_Login.class);
        activity.startActivity(intent);
        // Cleared before finish so the prompt closes without the slide-up exit while the login
        // screen opens.
        activity.animateFinish = false;
        activity.finish();

	}
}
