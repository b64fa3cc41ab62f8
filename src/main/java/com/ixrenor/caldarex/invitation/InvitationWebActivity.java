/*
 * Shows a web page in a BridgeWebView, taking the URL and header title from the "url" and "title"
 * intent extras. A loading overlay stays visible until InvitationWebChromeClient reports full
 * progress. The header back button and the device back key both step back through web history
 * first. When no history remains, the header button finishes the screen and the back key falls
 * through to normal handling.
 */
package com.ixrenor.caldarex.invitation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrenor.caldarex.R;

/**
 * 邀请相关网页页面
 */

public class InvitationWebActivity extends Activity {

    Context context;
    BridgeWebView webView;
    LinearLayout loadingView;
    LinearLayout backView;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_web);
        context = this;

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        webView = (BridgeWebView) findViewById(R.id.activity_invitation_web_view);
        loadingView = (LinearLayout) findViewById(R.id.activity_invitation_web_loading);
        backView = (LinearLayout) findViewById(R.id.activity_invitation_web_view_back);
        titleView = (TextView) findViewById(R.id.activity_invitation_web_view_title);

        titleView.setText(title);
        webView.loadUrl(url);
        webView.setWebChromeClient(new InvitationWebChromeClient(this));

        backView.setOnClickListener(new WebBackClickListener(this));

        // The listener is set on the web view itself, so it sees keys only while the web view has
        // focus.
        webView.setOnKeyListener(new WebKeyListener(this));
    }
}
