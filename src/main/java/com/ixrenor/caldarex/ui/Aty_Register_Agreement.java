/*
 * Shows the registration agreement page in a WebView with JavaScript enabled. initViews attaches a
 * finish listener to the return area and the WebView and WebChromeClient objects, which receive
 * this activity and the progress bar field. onCreate loads the page only after initViews has set
 * these clients.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;

/**
 * 注册协议
 */
public class Aty_Register_Agreement extends BaseActivity {

	// 控件
	private LinearLayout returnLayout;// 返回
	private WebView agreementWebView;
	ProgressBar progressBar;

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		returnLayout = (LinearLayout) findViewById(R.id.linearLayout_return);
		agreementWebView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// Tapping the return area closes the agreement page.
		returnLayout.setOnClickListener(new FinishClickListener3(this));
		// Both clients are set here, before loadUrl, so they get the first page load's events.
		agreementWebView.setWebViewClient(new AgreementWebViewClient(this));
		WebSettings webSettings = agreementWebView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptEnabled(true);// 支持javascript
		agreementWebView.setWebChromeClient(new AgreementWebChromeClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_agreement);
		initViews();
		// Loaded once in onCreate; it must come after initViews, which assigns agreementWebView.
		agreementWebView.loadUrl("http://m.shop.example/index.php/mobile/agreement");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.register_user_agreement));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.register_user_agreement));
	}

}
