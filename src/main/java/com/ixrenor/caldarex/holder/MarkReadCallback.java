/*
 * Reply handler for the mark-as-read request. On status 3000 it sets the message's showFlag to
 * "false" and asks the adapter to redraw, so MessageHolder rebinds the row in grey without the
 * unread tag.
 */
package com.ixrenor.caldarex.holder;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.manager.entity.MyMessage;

import org.json.JSONException;
import org.json.JSONObject;

class MarkReadCallback implements HttpCallback {

    final MessageHolder holder;
    final MyMessage message;

    MarkReadCallback(MessageHolder messageHolder, MyMessage message)
    {
        this.holder = messageHolder;
        this.message = message;
    }
    @Override
    public void onFailure(Exception e)
    {
    }

    @Override
    public void onResponse(String s) throws JSONException
    {
        JSONObject json = new JSONObject(s);
        if (json.getInt("status") == 3000)
        {
            message.showFlag = "false";
            holder.adapter.notifyDataSetChanged();
        }
    }
}
