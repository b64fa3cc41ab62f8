/*
 * Submits the chosen complaint options and typed text for the current order. It reports no network
 * as message 5, a missing user name as 2 and the server reply as 3, which ComplaintHandler
 * handles.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 投诉提交任务
 */
class ComplaintSubmitTask implements Runnable {
    final Aty_Complaint complaint;

    ComplaintSubmitTask(Aty_Complaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void run() {
        NetworkChecker nc = new NetworkChecker(complaint);
        if (!nc.isAvailable()) {
            complaint.handler.sendEmptyMessage(5);
        } else {
            ShopApi api = new ShopApi();
            String username = complaint.userInfoSp.getString("USER_NAME", "");
            if (!"".equals(username)) {
                // orderSn, selectedOptionIds and the typed text are all read at the moment run
                // executes, so their values at that time are what get sent.
                JSONObject submitJo = api.submitComplaintOption(complaint.orderSn,
                        complaint.selectedOptionIds, complaint.contentInput.getText().toString(),
                        complaint.userInfoSp.getString("USER_TOKEN", ""), complaint.storeId);
                // A null or empty reply sends no message.
                if (null != submitJo && submitJo.length() > 0) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = submitJo;
                    complaint.handler.sendMessage(msg);
                }
            } else {
                complaint.handler.sendEmptyMessage(2);
            }
        }
    }
}
