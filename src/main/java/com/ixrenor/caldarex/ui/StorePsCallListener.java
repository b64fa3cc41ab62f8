/*
 * Click handler that places a direct call to the number currently shown in the deliverer phone
 * view.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrenor.caldarex.R;

/**
 * Calls the store deliverer's phone shown on the screen.
 */
class StorePsCallListener implements View.OnClickListener {
    StorePsCallListener(Aty_Order_Details_Store_PS activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Store_PS activity;
    @Override
    public void onClick(View v) {
        // ACTION_CALL needs the call permission, so any failure to start it, such as a denied
        // permission, is caught and reported as a toast instead.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + activity.phoneView.getText().toString()));
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.showToast(activity.getString(R.string.mycenter_phone_permissions));
        }
    }
}
