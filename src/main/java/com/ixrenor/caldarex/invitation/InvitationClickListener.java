/*
 * One click handler shared by every tappable view on the invitation screen, choosing its action by
 * view id. Back finishes the screen, and retry resends the request without a login check. Each
 * other entry first checks login and shows a toast when logged out. The two WeChat entries send
 * the prepared share message to a chat (WXSceneSession) or to the timeline (WXSceneTimeline),
 * while the face-to-face, my-invitation and rules entries open new screens with URLs taken from
 * the activity's fields.
 */
package com.ixrenor.caldarex.invitation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quavilio.util.PrefKey;
import com.ixrenor.caldarex.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class InvitationClickListener implements View.OnClickListener {
    final InvitationActivity activity;

    InvitationClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        SendMessageToWX.Req req;

        switch (id) {
            case R.id.invite_friends_back:
                activity.finish();
                break;
            case R.id.activity_invitation_wechat:
                if (PrefKey.isLogin()) {
                    req = new SendMessageToWX.Req();
                    // Gives each send its own id, made of "webpage" plus the current milliseconds.
                    req.transaction = activity.createTransactionId("webpage");
                    // Reuses the single message built in onCreate and completed by the data
                    // callback.
                    req.message = activity.mediaMessage;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    activity.wxApi.sendReq(req);
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.mycenter_no_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_invitation_friend:
                if (PrefKey.isLogin()) {
                    req = new SendMessageToWX.Req();
                    req.transaction = activity.createTransactionId("webpage");
                    req.message = activity.mediaMessage;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    activity.wxApi.sendReq(req);
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.mycenter_no_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_invitation_face:
                if (PrefKey.isLogin()) {
                    Intent intent = new Intent(activity.context, FaceToFaceActivity.class);
                    // shareUrl is the same link placed in the WeChat share, so the QR code encodes
                    // the address being shared.
                    intent.putExtra("url", activity.shareUrl);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.mycenter_no_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_invitation_net_error:
                // Retry uses the username read in onCreate and does no login check of its own.
                activity.requestInvitation(activity.username);
                break;
            case R.id.activity_invitation_my_invitation:
                if (PrefKey.isLogin()) {
                    // Both web entries reuse InvitationWebActivity, differing only in the url and
                    // the header title they pass.
                    Intent intent = new Intent(activity.context, InvitationWebActivity.class);
                    intent.putExtra("url", activity.invitedUrl);
                    intent.putExtra("title", "我的邀请");
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.mycenter_no_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case  R.id.activity_invitation_invitation_rule:
                if (PrefKey.isLogin()) {
                    Intent intent = new Intent(activity.context, InvitationWebActivity.class);
                    intent.putExtra("url", activity.rulesUrl);
                    intent.putExtra("title", "活动规则");
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.mycenter_no_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
