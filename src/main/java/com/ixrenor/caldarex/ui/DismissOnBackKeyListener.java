/*
 * Key listener for a dialog of Aty_Login_WxBind: a back key-down dismisses the dialog. It returns
 * true for every key, so the dialog never gets its default key handling.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/***
 * 退出
 */
class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
	
	final Aty_Login_WxBind owner;

	DismissOnBackKeyListener(Aty_Login_WxBind owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	        dialog.dismiss();
	    }
	    return true;
	}

}
