/*
 * Handles taps in a phone-number popup on the order details screen. It closes the popup, then
 * starts a direct call intent for whichever of the two phone text views was tapped.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrenor.caldarex.R;

class OrderDetailsCallClickListener implements View.OnClickListener {
    OrderDetailsCallClickListener(Aty_Order_Details activity) {
        this.activity = activity;
    }
    final Aty_Order_Details activity;
    @Override
    public void onClick(View view) {
        // The popup is dismissed first, so it closes even when the view id matches neither case.
        activity.phoneLayoutHolder.dismiss();
        switch (view.getId()) {
            case R.id.textView_service_phone: {

                // ACTION_CALL needs call permission; any exception from starting it, such as a
                // SecurityException, becomes the phone-permission toast.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + "400-000-0000"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.showToast(activity.getString(R.string.mycenter_phone_permissions));
                }
            }
            break;
            // Builds the same fixed tel: URI as the service-phone case.
            case R.id.textView_store_phone: {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + "400-000-0000"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.showToast(activity.getString(R.string.mycenter_phone_permissions));
                }
            }
            break;
            default:
                break;
        }
    }
}
