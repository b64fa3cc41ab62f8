/*
 * Closes the Aty_About_Us activity it holds by calling finish() on every click, whatever view
 * fired it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {
    final Aty_About_Us activity;

    AboutUsCloseListener(Aty_About_Us activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
