/*
 * Dismisses ChooseTypePopup on any touch that its root view receives.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismissListener implements View.OnTouchListener
{
	final ChooseTypePopup owner;

	PopupTouchDismissListener(ChooseTypePopup popup)
	{
		this.owner = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		owner.dismiss();
		// Returning true consumes the event, so the first touch-down already closes the popup.
		return true;
	}
}
