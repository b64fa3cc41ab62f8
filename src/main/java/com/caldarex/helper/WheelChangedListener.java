/*
 * Keeps WheelSelectorDialog.selectedIndex in step with the wheel: each change writes the new item
 * index into the dialog.
 */
package com.caldarex.helper;

import com.quavilio.ui.wheelview.OnWheelChangedListener;
import com.quavilio.ui.wheelview.WheelView;

class WheelChangedListener implements OnWheelChangedListener
{
	final WheelSelectorDialog dialog;

	WheelChangedListener(WheelSelectorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		// oldValue is ignored; only the latest position matters.
		dialog.selectedIndex = newValue;
	}
}
