/*
 * Cancel button of the download progress dialog: it closes the dialog and sets the checker's
 * cancelled flag, which ApkDownloadThread checks after each chunk it writes.
 */
package com.caldarex.helper;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    CancelDownloadListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        checker.cancelled = true;
    }
}
