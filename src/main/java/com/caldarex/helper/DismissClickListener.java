/*
 * Click handler that closes a WheelSelectorDialog, then passes its selectedIndex to
 * selectListener, so the listener runs after the dismiss.
 */
package com.caldarex.helper;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WheelSelectorDialog dialog;

    DismissClickListener(WheelSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.selectListener.onClick(dialog.selectedIndex);
    }
}
