/*
 * Click handler for the wheel dialog's Cancel view: it only dismisses the dialog and leaves
 * selectedIndex untouched.
 */
package com.caldarex.helper;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final WheelSelectorDialog dialog;

	CancelClickListener(WheelSelectorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
