/*
 * Keeps link navigation from the agreement page inside the same WebView.
 */
package com.ixrenor.caldarex.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
    final Aty_Register_Agreement aty_register_agreement;

    AgreementWebViewClient(Aty_Register_Agreement aty_register_agreement) {
        this.aty_register_agreement = aty_register_agreement;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true means the WebView handles the link itself rather
        // than handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
