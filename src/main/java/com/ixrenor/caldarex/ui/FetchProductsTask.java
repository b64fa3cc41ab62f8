/*
 * Loads the product list for the activities screen on a background thread and hands the result to
 * that screen's handler. It checks the network first, then posts to the API path with the store id
 * and user token. A successful reply is parsed into product entries and sent as code 1, failures
 * go out as code 6 with a text, and having no network sends code 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdsList;
import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载商品列表
 */
class FetchProductsTask implements Runnable {
    final Aty_Activities activity;

    FetchProductsTask(Aty_Activities aty_Activities) {
        this.activity = aty_Activities;
    }

    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        if (!checker.isNetworkAvailable()) {
            // Returns right after, so no request is made while offline.
            activity.handler.sendEmptyMessage(5);
            return;
        }
        JSONObject jsonObject = activity.dataHelper.postApiPath(activity.interfaceName, activity.storeId, activity.userToken);
        // This single Message is sent on at most one of the branches below.
        Message msg = new Message();
        try {
            if (jsonObject != null) {
                int status = jsonObject.getInt("status");
                String error_data = "";
                if (jsonObject.has("error")) {
                    error_data = jsonObject.getString("error");
                }
                if (status == 3000) {
                    List<ProdsList> list = JsonResponseParser.parseSkuList(jsonObject);
                    // A null parse result sends nothing, so the screen gets neither a list nor an
                    // error in that case.
                    if (list != null) {
                        msg.what = 1;
                        msg.obj = list;
                        activity.handler.sendMessage(msg);
                    }
                } else {
                    msg.what = 6;
                    msg.obj = error_data;
                    activity.handler.sendMessage(msg);
                }
            } else {
                // A null reply is reported as the no-data text, under the same code 6 as a server
                // error.
                msg.what = 6;
                msg.obj = activity.getString(R.string.public_nodata);
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
