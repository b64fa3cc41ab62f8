/*
 * Click handler that finishes the GenericActivity it was built with, whatever view is clicked.
 */
package com.ixrenor.caldarex.module;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final GenericActivity activity;

    BackClickListener(GenericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
