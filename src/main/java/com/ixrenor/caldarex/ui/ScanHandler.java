/*
 * Applies scan-screen results on the handler's thread. Code 1 shows the message text, 4 and 5 show
 * the token and network strings, and 6 resumes scanning directly. Code 2 opens an add-to-cart
 * dialog whose buttons either resume scanning or leave the screen. Other codes do nothing.
 */
package com.ixrenor.caldarex.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

/**
 * @function 商品扫描结果处理
 */

class ScanHandler extends Handler {
    final Aty_Scan scan;

    ScanHandler(Aty_Scan aty_scan) {
        this.scan = aty_scan;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                scan.showToast(msg.obj + "");
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(scan);
                builder.setMessage(scan.getString(R.string.product_addcart_success));
                // The negative button resumes decoding through ContinueShoppingClickListener, and
                // the positive one posts the count event and finishes the screen through
                // GoShoppingClickListener.
                builder.setNegativeButton(scan.getString(R.string.payonline_continue_shopping),
                        new ContinueShoppingClickListener(ScanHandler.this)).setPositiveButton(scan.getString(R.string.payonline_go_shopping),
                        new GoShoppingClickListener(ScanHandler.this)).show();
                break;
            case 4:
                scan.showToast(scan.getString(R.string.public_token_exception));
                break;
            case 5:
                scan.showToast(scan.getString(R.string.public_network_error));
                break;
            case 6:
                // The decode handler may be null, so the restart is skipped in that case, as in
                // ContinueShoppingClickListener.
                if (scan.handler != null) {
                    scan.handler.restartPreviewAndDecode();
                }
                break;
            default:
                break;
        }
    }
}
