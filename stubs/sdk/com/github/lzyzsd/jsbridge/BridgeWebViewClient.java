// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, not served by Maven
// Central): catches the bridge's yy:// URLs and passes the page's messages to its BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;

/**
 * Unlike JsBridge's, it never injects the bridge script.
 */
public class BridgeWebViewClient extends WebViewClient {
	private final BridgeWebView webView;

	public BridgeWebViewClient(BridgeWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(BridgeWebView.FETCH_QUEUE)) {
			try {
				webView.handleQueue(url);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
			return true;
		}
		if (url.startsWith("yy://")) {
			webView.loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
