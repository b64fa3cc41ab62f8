/*
 * Dialog button handler that resumes barcode scanning after the add-to-cart prompt.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;

class ContinueShoppingClickListener implements DialogInterface.OnClickListener {

    final ScanHandler handler;

    ContinueShoppingClickListener(ScanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The scan activity's decode handler can be null; in that case the restart is skipped
        // rather than throwing.
        if (handler.scan.handler != null) {
            handler.scan.handler.restartPreviewAndDecode();
        }
    }

}
