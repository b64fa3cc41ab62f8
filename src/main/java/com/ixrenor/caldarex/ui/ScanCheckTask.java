/*
 * Runs in the background before a product lookup. When offline it posts code 5 to the scan
 * screen's handler, with a stored user name it queries the scanned text, and otherwise it opens
 * the login screen.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;

import com.caldarex.helper.NetworkChecker;

class ScanCheckTask implements Runnable {
    final Aty_Scan scan;

    ScanCheckTask(Aty_Scan aty_scan) {
        this.scan = aty_scan;
    }

    public void run() {
        NetworkChecker checker = new NetworkChecker(scan);
        if (!checker.isNetworkAvailable()) {
            scan.messageHandler.sendEmptyMessage(5);
        } else if (!"".equals(scan.userPrefs.getString("USER_NAME", ""))) {
            scan.queryProduct(scan.resultText);
        } else {
            Intent intent = new Intent(scan, Aty_Login.class);
            scan.startActivity(intent);
        }

    }
}
