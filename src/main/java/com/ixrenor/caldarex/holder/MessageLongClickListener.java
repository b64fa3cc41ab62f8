/*
 * Long-press handler for a message row that asks for confirmation before deleting. Confirm goes to
 * ConfirmDeleteListener2, which calls MessageHolder.deleteMessage with this listener's context and
 * message id. Cancel goes to CancelClickListener, which only dismisses the dialog.
 */
package com.ixrenor.caldarex.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.MyMessage;

class MessageLongClickListener implements View.OnLongClickListener {

    final MessageHolder holder;
    final Context context;
    final MyMessage message;

    MessageLongClickListener(MessageHolder messageHolder, Context context, MyMessage myMessage)
    {
        this.holder = messageHolder;
        this.context = context;
        this.message = myMessage;
    }
    @Override
    public boolean onLongClick(View view)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.my_message_delete))
                .setPositiveButton(context.getString(R.string.public_confirm),new ConfirmDeleteListener2(this))
                .setNegativeButton(context.getString(R.string.public_cancel),new CancelClickListener(this))
                .create();
        alertDialog.show();
        // Returning false tells the framework the long press was not consumed.
        return false;
    }
}
