// Stand-in for the WeChat SDK (libammsdk) BaseResp: WeChat's answer to a request, with its error
// code (0 ok, -2 cancelled, ...) and the request type it answers (ConstantsAPI.COMMAND_*).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
