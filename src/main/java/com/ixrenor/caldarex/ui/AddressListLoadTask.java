/*
 * Loads one type of address list on a worker thread. It checks the network, asks the handler to
 * show the loading dialog, and then fetches the list with the stored token and storeId. On status
 * 3000 it parses the list and posts it as what=1 for type "1", or what=4 for any other type.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.entity.AddressObj;
import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;

import java.util.List;

import org.json.JSONObject;

class AddressListLoadTask implements Runnable {

    final Aty_Address_List activity;
    /**
     * Passed to the server as is, and also picks which list the result fills.
     */
    final String type;

    AddressListLoadTask(Aty_Address_List aty_address_List, String type) {
        activity = aty_address_List;
        this.type = type;
    }

    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        if (!checker.isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
            return;
        }
        // what=0 makes the handler open the loading dialog before the request starts.
        activity.handler.sendEmptyMessage(0);
        String userName = activity.userPrefs.getString("USER_NAME", "");
        if (!"".equals(userName)) {
            JSONObject jsonObject = activity.dataHelper.fetchAddressList(activity.userPrefs.getString("USER_TOKEN", ""), activity.storeId, type);
            // A null response sends what=5, which closes the loading dialog with the network
            // error.
            if (jsonObject != null) {
                try {
                    int status = jsonObject.getInt("status");
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    Message msg = new Message();
                    if (status == 3000) {
                        List<AddressObj> addresses = JsonResponseParser.parseAddressList(jsonObject);
                        // Only the exact string "1" picks storeList; for example, "2" picks
                        // homeList.
                        if ("1".equals(type)) {
                            msg.what = 1;
                        } else {
                            msg.what = 4;
                        }
                        msg.obj = addresses;
                        activity.handler.sendMessage(msg);
                    } else {
                        // Any other status shows the server's message, or "" when it has none.
                        activity.showToast(message);
                    }
                } catch (Exception ex) {
                    // Parse errors are only logged.
                    ex.printStackTrace();
                }
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        }
    }
}
