/*
 * Hides the web screen's loading overlay once the page reports 100 percent progress. Lower values
 * leave the overlay showing, and nothing here shows it again.
 */
package com.ixrenor.caldarex.invitation;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InvitationWebChromeClient extends WebChromeClient {
    final InvitationWebActivity activity;

    InvitationWebChromeClient(InvitationWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
