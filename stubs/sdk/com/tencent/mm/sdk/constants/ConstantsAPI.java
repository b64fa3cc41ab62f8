// Stand-in for the WeChat SDK (libammsdk) ConstantsAPI: the request type codes.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_PAY_BY_WX = 5;
}
