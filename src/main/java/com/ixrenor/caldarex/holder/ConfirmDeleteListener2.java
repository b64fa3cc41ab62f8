/*
 * Positive-button handler for the delete dialog. It asks the owning MessageHolder to delete the
 * message captured by the long-click listener, using that listener's context.
 */
package com.ixrenor.caldarex.holder;

import android.content.DialogInterface;

class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {

    final MessageLongClickListener parent;

    ConfirmDeleteListener2(MessageLongClickListener messageLongClickListener)
    {
        this.parent = messageLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        parent.holder.deleteMessage(parent.context,parent.message.id);
    }
}
