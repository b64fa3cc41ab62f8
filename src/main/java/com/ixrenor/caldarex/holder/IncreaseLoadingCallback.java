/*
 * Handles the server reply to changeBuyNumWithLoading and hides the loading dialog that call
 * opened. Status 3000 posts a sticky ShopCarRefreshEvent. Any other status that carries a message
 * shows that message as a toast.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.manager.event.ShopCarRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class IncreaseLoadingCallback implements HttpCallback {
    final ProductHolder holder;
    final Context context;

    IncreaseLoadingCallback(ProductHolder productHolder, Context context)
    {
        this.holder = productHolder;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e)
    {
        // The dialog was started in changeBuyNumWithLoading before the request, so it is set
        // whenever this callback runs.
        holder.loadingDialog.stopLoading();
        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (object.getInt("status") == 3000)
        {
            EventBus.getDefault().postSticky(new ShopCarRefreshEvent());
        }
        else if (object.has("message"))
        {
            String message = object.getString("message");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        // This runs after both status branches, so the dialog closes whatever status came back.
        holder.loadingDialog.stopLoading();
    }
}
