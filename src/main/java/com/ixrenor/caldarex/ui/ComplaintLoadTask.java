/*
 * Fetches complaint options on a worker thread. It sends message 5 without network, message 2 when
 * no user name is stored, and otherwise message 1 carrying the JSON, which ComplaintHandler turns
 * into the option list.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 投诉选项加载任务
 */
class ComplaintLoadTask implements Runnable {
    final Aty_Complaint complaint;

    ComplaintLoadTask(Aty_Complaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void run() {
        NetworkChecker nc = new NetworkChecker(complaint);
        if (!nc.isAvailable()) {
            complaint.handler.sendEmptyMessage(5);
        } else {
            ShopApi api = new ShopApi();
            // Login is judged only by a non-empty stored user name; the token is read separately
            // for the request.
            String username = complaint.userInfoSp.getString("USER_NAME", "");
            if (!"".equals(username)) {
                JSONObject optionJson = api.fetchComplaintOptions(
                        complaint.userInfoSp.getString("USER_TOKEN", ""), complaint.storeId);
                // A null or empty reply posts nothing, so the option list stays as it was.
                if (null != optionJson && optionJson.length() > 0) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = optionJson;
                    complaint.handler.sendMessage(msg);
                }
            } else {
                complaint.handler.sendEmptyMessage(2);
            }
        }
    }
}
