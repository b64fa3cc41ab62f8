/*
 * Handles the device back key on the web view. On key-down with history available, it goes back
 * one page and consumes the event. Otherwise it returns false, so normal back handling takes
 * place.
 */
package com.ixrenor.caldarex.invitation;

import android.view.KeyEvent;
import android.view.View;

class WebKeyListener implements View.OnKeyListener {
    final InvitationWebActivity activity;

    WebKeyListener(InvitationWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is checked, so the matching key-up is never consumed here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
