/*
 * Handles the invitation request result for InvitationActivity. A failure, or any status other
 * than 3000, switches the screen to its retry state. Status 3000 reads a nested JSON string under
 * "result" and copies the amounts and three URLs into the activity. It then fills the share
 * message's title, description and link, and shows the content.
 */
package com.ixrenor.caldarex.invitation;

import com.quavilio.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationDataCallback implements HttpCallback {
    final InvitationActivity activity;

    InvitationDataCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.updateViewState(0);
    }

    @Override
    public void onResponse(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);
        int status = jo.getInt("status");
        if (status == 3000) {
            String result = jo.getString("result");
            // result is itself a JSON string, so it is parsed a second time.
            JSONObject jo2 = new JSONObject(result);
            // getString throws JSONException when a key is absent, which leaves onResponse before
            // updateViewState runs.
            activity.wAmount = jo2.getString("wamount");
            activity.tAmount = jo2.getString("tamount");
            activity.shareUrl = jo2.getString("shareit");
            activity.invitedUrl = jo2.getString("Iinvited");
            activity.rulesUrl = jo2.getString("activityrules");
            String title = jo2.getString("title");
            String desc = jo2.getString("desc");

            activity.mediaMessage.title = title;
            activity.mediaMessage.description = desc;
            activity.webpageObject.webpageUrl = activity.shareUrl;
            // Called last, so the coupon texts are built from the fields just set.
            activity.updateViewState(1);
        } else {
            activity.updateViewState(0);
        }
    }
}
