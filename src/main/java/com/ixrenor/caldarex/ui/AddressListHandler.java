/*
 * Turns messages from the address-list tasks into UI changes on the handler's thread. Every
 * message first closes the loading dialog, and then the what code picks the action. It can show
 * the dialog, fill one of two lists, show toasts, handle a delete response, or reload a list by
 * type.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.entity.AddressObj;
import com.ixrenor.caldarex.listview.adapter.AddressAdapter;
import com.ixrenor.caldarex.listview.adapter.AddressSimpleAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListHandler extends Handler {

    final Aty_Address_List activity;

    AddressListHandler(Aty_Address_List aty_address_List) {
        activity = aty_address_List;
    }

    @Override
    public void handleMessage(Message msg) {

        // Because this runs first for every code, case 0 opens a fresh dialog and any other code
        // leaves it closed.
        LoadingDialog.dismiss(activity);

        switch (msg.what) {
            case 0: {
                LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
                break;
            }
            case 1: {
                // A null or empty list leaves storeList's current adapter unchanged.
                activity.addresses = (List<AddressObj>) msg.obj;
                if (activity.addresses != null && activity.addresses.size() > 0) {
                    // The adapter is given this activity's handler, storeId and the stored user
                    // token.
                    activity.addressAdapter = new AddressSimpleAdapter(activity.addresses, activity, activity.handler, activity.storeId, activity.userPrefs.getString("USER_TOKEN", ""));
                    activity.storeList.setAdapter(activity.addressAdapter);
                }
                LoadingDialog.dismiss(activity);
                break;
            }
            case 2: {
                activity.showToast(activity.getString(R.string.public_delete_success));
                break;
            }
            case 3: {
                // String concatenation turns a null obj into the text "null".
                activity.showToast("" + msg.obj);
                break;
            }
            case 4: {
                // Same as case 1, but this list goes into homeList through an AddressAdapter.
                activity.addresses = (List<AddressObj>) msg.obj;
                if (activity.addresses != null && activity.addresses.size() > 0) {
                    activity.homeAdapter = new AddressAdapter(activity.addresses, activity, activity.handler, activity.storeId, activity.userPrefs.getString("USER_TOKEN", ""));
                    activity.homeList.setAdapter(activity.homeAdapter);
                }
                LoadingDialog.dismiss(activity);
                break;
            }
            case 5: {
                activity.showToast(activity.getString(R.string.public_network_error));
                break;
            }
            case 6: {
                activity.showToast(activity.getString(R.string.public_delete_success));
                break;
            }
            case 7: {
                try {
                    // A payload that is not a JSONObject throws ClassCastException, which the
                    // generic catch below only logs.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    if (jsonObject != null) {
                        LoadingDialog.dismiss(activity);
                        int status = jsonObject.getInt("status");
                        String message = "";
                        if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                        }
                        if (status == 3000) {
                            // The adapter set in case 1 must already exist here.
                            activity.addressAdapter.notifyDataSetChanged();
                            activity.showToast(activity.getString(R.string.public_delete_success));
                        } else {
                            // These token statuses show the token-exception toast instead of the
                            // server's message.
                            if (status == 4002 || status == 9000 || status == 9001) {
                                activity.showToast(activity.getString(R.string.public_token_exception));
                            } else {
                                activity.showToast(message);
                            }
                        }
                    } else {
                        // A null payload is reported as a server exception.
                        activity.showToast(activity.getString(R.string.public_server_exception));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 8: {
                // AddressListLoadTask maps type "1" to what=1 (storeList) and any other type to
                // what=4 (homeList).
                activity.loadAddresses("1");
                break;
            }
            case 9: {
                activity.loadAddresses("2");
                break;
            }
        }
    }
}
