/*
 * Click handler that closes the scan screen by finishing its activity.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Aty_Scan scan;

    CloseClickListener(Aty_Scan aty_scan) {
        this.scan = aty_scan;
    }

    @Override
    public void onClick(View v) {
        scan.finish();
    }
}
