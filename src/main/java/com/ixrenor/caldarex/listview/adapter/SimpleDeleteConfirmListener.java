/*
 * Confirm button of AddressSimpleDeleteListener's dialog. It sends the entry's id through
 * ShopApi.deleteAddress with the adapter's token and user id. On reply status 3000 it removes the
 * entry at the captured position from the shared list, refreshes the list and sends empty message
 * 2 to the handler. Any other status shows the reply's error text in a toast.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleDeleteConfirmListener implements OnClickListener {
    final AddressSimpleDeleteListener parent;

    SimpleDeleteConfirmListener(AddressSimpleDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The + "" turns the id into a String whatever type getAddressId returns.
        JSONObject obj = parent.adapter.api.deleteAddress(parent.adapter.token, parent.adapter.addresses.get(parent.position).getAddressId() + "", parent.adapter.userId);
        if (obj != null && obj.length() > 0) {
            try {
                int status = obj.getInt("status");
                String message = "";
                // Text comes from the "error" key and stays empty when it is missing.
                if (obj.has("error"))
                    message = obj.getString("error");
                if (status == 3000) {
                    parent.adapter.addresses.remove(parent.position);
                    parent.adapter.notifyDataSetChanged();
                    parent.adapter.handler.sendEmptyMessage(2);
                } else {
                    Toast.makeText(parent.adapter.context,
                            message,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply without an int "status" is only logged and the list stays unchanged.
                e.printStackTrace();
            }
        }
    }

}
