// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served by Maven
// Central): a WebView that exchanges JSON messages with the page's WebViewJavascriptBridge
// script using JsBridge's protocol. callHandler() hands a message to the page; the page's
// messages come back through BridgeWebViewClient as yy:// URLs and reach the registered
// handlers or the waiting callbacks.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
	static final String FETCH_QUEUE = "yy://return/_fetchQueue/";
	private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
	private final Map<String, CallBackFunction> callbacks = new HashMap<String, CallBackFunction>();
	private long uniqueId;

	/**
	 * Unlike JsBridge's, neither constructor enables JavaScript or installs a BridgeWebViewClient.
	 */
	public BridgeWebView(Context context) {
		super(context);
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		handlers.put(handlerName, handler);
	}

	public void callHandler(String handlerName, String data, CallBackFunction callBack) {
		JSONObject message = new JSONObject();
		try {
			String callbackId = "JAVA_CB_" + (++uniqueId);
			callbacks.put(callbackId, callBack);
			message.put("callbackId", callbackId).put("data", data).put("handlerName", handlerName);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		send(message);
	}

	private void send(JSONObject message) {
		String json = message.toString().replace("\\", "\\\\").replace("'", "\\'");
		loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
	}

	/** Takes the page's message queue from a yy://return/_fetchQueue/ URL. */
	void handleQueue(String url) throws JSONException {
		JSONArray queue = new JSONArray(Uri.decode(url.substring(FETCH_QUEUE.length())));
		for (int i = 0; i < queue.length(); i++) {
			JSONObject message = queue.getJSONObject(i);
			String responseId = message.optString("responseId", null);
			if (responseId != null) {
				CallBackFunction callBack = callbacks.remove(responseId);
				if (callBack != null) {
					callBack.onCallBack(message.optString("responseData", null));
				}
				continue;
			}
			final String callbackId = message.optString("callbackId", null);
			// A message without a handler name is dropped; JsBridge's sends it to its default
			// handler.
			BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
			if (handler != null) {
				handler.handler(message.optString("data", null), new CallBackFunction() {
					@Override
					public void onCallBack(String data) {
						if (callbackId == null) {
							return;
						}
						try {
							send(new JSONObject().put("responseId", callbackId).put("responseData", data));
						} catch (JSONException e) {
							throw new IllegalArgumentException(e);
						}
					}
				});
			}
		}
	}
}
