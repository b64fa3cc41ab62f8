/*
 * Click handler for the close icon of FaceToFaceActivity: any click simply finishes that activity.
 */
package com.ixrenor.caldarex.invitation;

import android.view.View;

class FaceToFaceCloseListener implements View.OnClickListener {
    final FaceToFaceActivity activity;

    FaceToFaceCloseListener(FaceToFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
