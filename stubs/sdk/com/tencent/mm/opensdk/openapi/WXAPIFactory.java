// Stand-in for the WeChat OpenSDK WXAPIFactory (sharing to WeChat). WeChat is not here, so
// sendReq() answers false unless a test's own call sets another answer (setSendReqResult).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
	private static volatile boolean sendReqResult;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				return sendReqResult;
			}
		};
	}

	/** Test hook: what sendReq answers. */
	public static void setSendReqResult(boolean result) {
		sendReqResult = result;
	}
}
