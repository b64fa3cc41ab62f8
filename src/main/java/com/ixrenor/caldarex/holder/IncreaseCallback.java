/*
 * Handles the server reply to changeBuyNum, which DecreaseClickListener calls after lowering
 * product.number. A status of 3000 posts a sticky ShopCarRefreshEvent. A failure, or another
 * status that carries a message, raises the count again to undo that decrement.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.manager.event.ShopCarRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class IncreaseCallback implements HttpCallback {

    final ProductHolder holder;
    final Context context;

    IncreaseCallback(ProductHolder productHolder, Context context)
    {
        this.holder = productHolder;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e)
    {
        // Undoes the decrement made before the request, for example 2 back to 3, so the local
        // count returns to its value before the click.
        holder.product.number++;
        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (object.getInt("status")==3000)
        {
            EventBus.getDefault().postSticky(new ShopCarRefreshEvent());
        }
        else if (object.has("message"))
        {
            // Only a reply with a message key is rolled back. A non-3000 reply without one keeps
            // the lowered count and shows nothing.
            holder.product.number++;
            String message = object.getString("message");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }
}
