// Stand-in for the WeChat SDK (libammsdk) BaseReq: the base of the requests the app sends to
// WeChat (SendAuth.Req, PayReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
