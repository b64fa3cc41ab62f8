/*
 * Dialog click listener that, for any button, opens Aty_TabItem with tabID 0 in the extras and
 * then finishes the Aty_Alipay activity so Back does not return to it. It follows the same
 * navigation AlipayPayResultHandler uses after a user cancel.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class ReturnToTabDialogListener implements DialogInterface.OnClickListener {
    final Aty_Alipay activity;

    ReturnToTabDialogListener(Aty_Alipay activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity,
                Aty_TabItem.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabID", 0);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
