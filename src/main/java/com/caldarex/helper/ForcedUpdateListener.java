/*
 * Positive button of the forced update dialog: it dismisses that dialog and calls
 * showDownloadDialog, which opens the progress dialog and starts the APK download.
 */
package com.caldarex.helper;

import android.content.DialogInterface;

class ForcedUpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    ForcedUpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        checker.showDownloadDialog();
    }
}
