/*
 * Update button of the optional update dialog: it dismisses the dialog and calls
 * showDownloadDialog to start the download.
 */
package com.caldarex.helper;

import android.content.DialogInterface;

class SoftUpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    SoftUpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        checker.showDownloadDialog();
    }
}
