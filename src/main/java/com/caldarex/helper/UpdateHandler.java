/*
 * Runs on the checker's handler thread: message 1, from ApkDownloadThread, copies progress into
 * the bar, message 2 starts installApk, and other codes are ignored.
 */
package com.caldarex.helper;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateChecker checker;

    UpdateHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                checker.progressBar.setProgress(checker.progress);
                break;
            case 2:
                checker.installApk();
                break;
            default:
                break;
        }
    }
}
