/*
 * Later button of the optional update dialog: it only dismisses the dialog, so no download starts.
 */
package com.caldarex.helper;

import android.content.DialogInterface;

class LaterListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    LaterListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
