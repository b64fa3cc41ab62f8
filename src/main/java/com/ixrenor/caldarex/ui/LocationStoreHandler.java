/*
 * Runs on the handler's thread and reacts to the three messages LocationStoreTask sends: 0 shows a
 * loading dialog, 1 carries the shop-distance reply and 2 reports a missing reply. A reply with
 * status 3000 fills the header views from its shops object and the list view from the parsed
 * stores. Any other status shows the server-error toast.
 */
package com.ixrenor.caldarex.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.StoreLocationAdapter;

import org.json.JSONException;
import org.json.JSONObject;

class LocationStoreHandler extends Handler {

    final Dialog_Location_Store activity;

    LocationStoreHandler(Dialog_Location_Store dialog_location_store){

        activity = dialog_location_store;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissing before the switch means message 0 closes and re-shows the loading dialog,
        // while messages 1 and 2 leave it closed.
        LoadingDialog.dismissLoading(activity);

        int status;
        String message;
        JSONObject shopsObject;
        switch (msg.what) {
            case 0:
                LoadingDialog.showLoading(activity, activity.getString(R.string
                        .public_loading), false, activity.keyListener);
                break;

            case 1:
                try {
                    JSONObject storeJson = (JSONObject) msg.obj;

                    // A missing status throws JSONException, which is caught below and only
                    // printed, so no toast is shown.
                    status = storeJson.getInt("status");
                    message = storeJson.has("message") ? storeJson.getString
                            ("message") : "";

                    if (status == 3000) {    //请求成功
                        if (storeJson != null && storeJson.length() > 0) {

                            activity.showToast("定位成功");

                            // getJSONObject throws if shops is missing, and because the exception
                            // leaves the whole block, the store list is not built either.
                            shopsObject = storeJson.getJSONObject("shops");
                            if (shopsObject!=null && shopsObject.length()>0){
                                activity.storeNameView.setText(shopsObject.optString("shopName"));
                                activity.storeIdView.setText(shopsObject.optString("shopid"));
                                activity.addressView.setText(shopsObject.optString("address"));
                                Bitmap bitmap = Dialog_Location_Store.loadBitmap(shopsObject
                                        .optString("icon"));
                                activity.storeIcon.setImageBitmap(bitmap);
                            }

                            // The stores are parsed from the full reply, not from the shops
                            // object.
                            activity.stores = JsonResponseParser.parseStoreList(storeJson);
                            // A null or empty store list leaves the list view's previous adapter
                            // in place.
                            if (activity.stores != null && activity.stores.size() > 0) {
                                activity.storeAdapter = new StoreLocationAdapter(activity,
                                        activity.stores, activity.storeListView);
                                activity.storeListView.setAdapter(activity.storeAdapter);
                            }
                        }
                    } else {
                        activity.showToast(activity.getString(R.string.public_server_exception));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // what=2 is sent by the task when the reply is null or empty.
            case 2:
                activity.showToast(activity.getString(R.string.public_server_exception));
                break;
        }
    }
}
