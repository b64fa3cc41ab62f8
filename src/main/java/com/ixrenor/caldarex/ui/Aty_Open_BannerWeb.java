/*
 * Opens a web page in a BridgeWebView, using the URL and title from the launching intent's extras,
 * and runs BannerWebTask on a new thread when extras are present. loadPage creates a
 * StoreWebViewClient with the store id and, for a logged-in user, the AES-encrypted user name and
 * token, then loads the URL. The static activity field points at the most recently created
 * instance.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.helper.util.AesCipher;

public class Aty_Open_BannerWeb extends BaseActivity {

	private Context context;
	BridgeWebView webView;
	private StoreWebViewClient webViewClient;
	private SharedPreferences defaultPrefs;
	private SharedPreferences userPrefs;

	/**
	 * Overwritten in each onCreate, so it holds the last instance created, even after that
	 * instance finishes.
	 */
	public static Activity activity;
	String url;
	private String title = "";
	private TextView titleView;
	String taskId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_open_bannerweb);
		this.context = this;
		activity = this;
		defaultPrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		userPrefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		titleView = (TextView)findViewById(R.id.textView_dest_title);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The fallback is the url field itself, which is still null here, so a missing webUrl
			// leaves url null.
			url = bundle.getString("webUrl", url);
			title = bundle.getString("dest_title");
			titleView.setText(title);
			taskId = bundle.getString("mTaskId");
			new Thread(loadRunnable).start();
		}

		initViews();
	}

	ShopApi apiClient = new ShopApi();
	Runnable loadRunnable = new BannerWebTask(this);


	@Override
	protected void initViews() {
		webView = (BridgeWebView) findViewById(R.id.webView);
		// Adds a fixed query suffix; a null url produces the string "null?a=1".
		loadPage(this.url + "?a=1");
	}

	public void loadPage(String url) {
		try {
			if (webView != null) {

				String storeId = defaultPrefs.getString("STORE_ID", "");
				String userName = "";
				String userToken = "";
				// Name and token are encrypted only when a user name is stored; otherwise both are
				// passed to the client as empty strings.
				if (!"".equals(userPrefs.getString("USER_NAME", ""))) {
					userName = AesCipher.getInstance().encrypt(userPrefs.getString("USER_NAME", ""));
					userToken = AesCipher.getInstance().encrypt(userPrefs.getString("USER_TOKEN", ""));
				}

				webViewClient = new StoreWebViewClient(webView, context, storeId, userToken, userName);
				webView.setWebViewClient(webViewClient);
				webView.loadUrl(url);
				webView.setOnKeyListener(new BannerWebBackKeyListener(this));
			}
		} catch (Exception e) {

		}
	}


	/**
	 * 关闭动作
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txtReturn:
				finish();
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
