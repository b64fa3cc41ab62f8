/*
 * Negative-button handler for the message delete dialog. It only dismisses the dialog and never
 * calls deleteMessage, so the message stays in place.
 */
package com.ixrenor.caldarex.holder;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MessageLongClickListener parent;

    CancelClickListener(MessageLongClickListener messageLongClickListener)
    {
        parent = messageLongClickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
