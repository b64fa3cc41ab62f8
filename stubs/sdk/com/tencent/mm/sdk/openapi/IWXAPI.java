// Stand-in for the WeChat SDK (libammsdk) IWXAPI: the app's handle on WeChat sign-in and pay.
// See WXAPIFactory for what the stand-in answers.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
