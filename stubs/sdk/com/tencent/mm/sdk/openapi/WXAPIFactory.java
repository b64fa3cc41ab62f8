// Stand-in for the WeChat SDK (libammsdk) WXAPIFactory, a sign-in and pay service. WeChat is not
// here: isWXAppInstalled() and registerApp() answer false, sendReq() answers false, and
// handleIntent() delivers no response, unless a test's own call sets another answer through the
// static test hooks below (setWXAppInstalled, setSendReqResult, setNextResponse).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
	private static volatile boolean wxAppInstalled;
	private static volatile boolean sendReqResult;
	private static volatile BaseResp nextResponse;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return wxAppInstalled;
			}

			@Override
			public boolean isWXAppInstalled() {
				return wxAppInstalled;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return sendReqResult;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = nextResponse;
				nextResponse = null;
				if (resp == null) {
					return false;
				}
				handler.onResp(resp);
				return true;
			}
		};
	}

	/** Test hook: whether WeChat counts as installed. */
	public static void setWXAppInstalled(boolean installed) {
		wxAppInstalled = installed;
	}

	/** Test hook: what sendReq answers. */
	public static void setSendReqResult(boolean result) {
		sendReqResult = result;
	}

	/** Test hook: the response the next handleIntent call delivers (once). */
	public static void setNextResponse(BaseResp resp) {
		nextResponse = resp;
	}
}
