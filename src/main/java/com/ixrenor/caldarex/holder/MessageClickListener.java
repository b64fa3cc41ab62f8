/*
 * On a message row click, sends a mark-as-read request only for messages whose showFlag is "true".
 * It then opens whatever target the message's cont and params describe.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.MyMessage;

class MessageClickListener implements View.OnClickListener
{

    final MessageHolder holder;
    final MyMessage message;
    final Context context;

    MessageClickListener(MessageHolder messageHolder, MyMessage myMessage, Context context)
    {
        this.holder = messageHolder;
        this.message = myMessage;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        if ("true".equals(message.showFlag))
        {
            holder.markAsRead(context,message);
        }
        // handleLink runs right away and does not wait for the read request's reply.
        holder.handleLink(context,message.cont,message.params,message);
    }
}
