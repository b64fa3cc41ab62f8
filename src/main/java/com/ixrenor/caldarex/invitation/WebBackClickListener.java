/*
 * Header back button for the web screen: it goes back one page in the web view's history, or
 * finishes the activity when there is none.
 */
package com.ixrenor.caldarex.invitation;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final InvitationWebActivity activity;

    WebBackClickListener(InvitationWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
