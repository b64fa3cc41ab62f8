/*
 * Mirrors the agreement page's load progress onto the screen's progress bar, and hides the bar
 * once the page reports that loading is complete.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AgreementWebChromeClient extends WebChromeClient {
    final Aty_Register_Agreement aty_register_agreement;

    AgreementWebChromeClient(Aty_Register_Agreement aty_register_agreement) {
        this.aty_register_agreement = aty_register_agreement;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Only exactly 100 hides the bar; any lower value, including 0 on a new load, shows it
        // again and sets its level.
        if (progress == 100) {
            aty_register_agreement.progressBar.setVisibility(View.GONE);
        } else {
            aty_register_agreement.progressBar.setVisibility(View.VISIBLE);
            aty_register_agreement.progressBar.setProgress(progress);
        }
    }
}
