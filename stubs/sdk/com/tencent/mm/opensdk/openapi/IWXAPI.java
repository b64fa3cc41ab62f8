// Stand-in for the WeChat OpenSDK IWXAPI: the app's handle for sharing to WeChat.
// See WXAPIFactory for what the stand-in answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean sendReq(BaseReq req);
}
