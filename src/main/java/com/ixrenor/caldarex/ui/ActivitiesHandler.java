/*
 * Turns messages from elsewhere in the program into changes on an Aty_Activities screen, reading
 * and writing that activity's fields directly. Message 1 carries a product list and rebuilds the
 * list adapter. Message 2 carries a JSON reply and either plays the cart animation or shows an
 * error toast. Messages 5 and 6 only show toasts.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.listview.adapter.ProdListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the one activity it updates; every case reads or replaces fields on that instance.
 */
class ActivitiesHandler extends Handler {
    ActivitiesHandler(Aty_Activities activity) {
        this.activity = activity;
    }
    final Aty_Activities activity;
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {

                activity.prodsList = new ArrayList<>();
                // msg.obj must be a List here; any other type throws ClassCastException, which no
                // catch in this case handles.
                activity.prodsList = (List) msg.obj;

                // Passes the store id, user token and the activity's handler to the new adapter,
                // which replaces any earlier adapter on the list view.
                activity.adapter = new ProdListAdapter(activity.prodsList, activity.getLayoutInflater(), activity,
                        activity.listView, activity.storeId, activity.userToken, activity.handler);
                activity.listView.setAdapter(activity.adapter);
            }
            break;
            case 2: {
                JSONObject json = (JSONObject) msg.obj;
                // A null obj is skipped silently; a reply without "status" throws JSONException,
                // which the catch below prints.
                if (json != null) {
                    try {
                        int status = json.getInt("status");
                        String errorMsg = "";
                        // errorMsg stays empty when "error" is absent, so the fallback toast can
                        // be blank.
                        if (json.has("error")) {
                            errorMsg = json.getString("error");
                        }
                        if (status == 3000) {
                            activity.cartAnimIcon.setVisibility(View.VISIBLE);
                            // On success the cart icon is made visible before its cart
                            // animation starts.
                            activity.cartAnimIcon.startAnimation(activity.cartAnim);
                        } else if (status == 4002 || status == 9000
                                || status == 9001) {

                            // Statuses 4002, 9000 and 9001 all show one fixed token-exception
                            // string instead of the server's error text.
                            activity.showToast(activity.getString(R.string.public_token_exception));

                        } else {
                            activity.showToast(errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 5: {
                activity.showToast(activity.getString(R.string.public_network_error));
            }
            break;
            case 6: {
                // Concatenating with "" turns a null obj into the text "null" rather than
                // throwing.
                String msgString = msg.obj + "";
                activity.showToast(msgString);

            }
            break;
            default:
                break;
        }
    }
}
