package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrenor.caldarex.api.DeepLinkRouter;
import com.ixrenor.caldarex.manager.event.LogoutEvent;

import org.json.JSONObject;

/**
 * Web client that passes session data to the page and sends caldarex scheme links to native
 * handling.
 */
public class StoreWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

    public StoreWebViewClient(BridgeWebView webView, Context appContext,
                              String shopId, String userToken, String itemTabCode) {
        super(webView);
        // context is static, so each new client replaces the context that every instance uses for
        // deep links.
        context = appContext;

        webView.registerHandler("", new EmptyBridgeHandler(this));

        // String.valueOf turns a null argument into the text "null" rather than leaving the key
        // out.
        try {
            //向webview发信息
            webView.callHandler("gotoActivity", new JSONObject()
                    .put("shopId", String.valueOf(shopId))
                    .put("token", String.valueOf(userToken))
                    .put("account", String.valueOf(itemTabCode))
                    .toString(), new LogCallbackFunction(this));
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        LogoutEvent logoutEvent = new LogoutEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(logoutEvent);
    }

    private static Context context;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean handled = false;

        // The URL is lower-cased before the match, so any casing of the scheme text is found;
        // returning true stops the web view from loading it.
        if (url.toLowerCase().indexOf("?scheme=caldarex://") != -1) {
            handled = true;

            DeepLinkRouter.handleUri(context, url);
        }

        return handled;
    }
}
