/*
 * Starts WeChat authorization from the login prompt, or shows a notice when the WeChat app is not
 * installed.
 */
package com.ixrenor.caldarex.module;

import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 微信登录监听
 * 
 *
 */
class WeChatLoginClickListener implements View.OnClickListener {

	private final HintLoginActivity activity;

	WeChatLoginClickListener(HintLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // 显示
        LoadingDialog.show(activity, "" + activity.getString(R.string.public_loading), false, activity.keyListener);

        // 重新获取已授权微信
        if (activity.wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();

            req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact";
            req.state = "wechat_sdk_demo_test";

            // Only the not-installed branch dismisses the loading dialog; on this path the
            // activity finishes right after the request is sent.
            activity.wxApi.sendReq(req);
            activity.finish();
        } else {
            // 关闭
            LoadingDialog.dismiss(activity);
            // The dialog is closed before the toast so the notice is visible and the user stays on
            // the prompt to choose phone login instead.
            Toast.makeText(activity,
                    activity.getString(R.string.register_check_wxapp),
                    Toast.LENGTH_SHORT).show();
        }


	}
}
