/*
 * Lets the back key close the loading dialog. Because onKey returns true, every key event is
 * consumed and none reaches the dialog's default handling.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener
{
	final AccountSettingFragment fragment;

	DialogKeyListener(AccountSettingFragment fragment)
	{
	    this.fragment=fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			dialog.dismiss();
		}
		return true;
	}
}
