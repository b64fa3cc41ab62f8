package com.ixrenor.caldarex.module.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefKey;
import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.helper.util.AesCipher;
import com.ixrenor.caldarex.manager.event.LogoutEvent;
import com.ixrenor.caldarex.manager.event.Store;
import com.ixrenor.caldarex.module.BaseFragment;
import com.ixrenor.caldarex.ui.Aty_Scan;
import com.ixrenor.caldarex.ui.Aty_Store_List;
import com.ixrenor.caldarex.ui.StoreWebViewClient;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：门店首页网页、扫码、搜索、门店切换、消息未读数和门店营业状态
 */
public class HomeFragment extends BaseFragment {
	BridgeWebView webView;
	TextView messageNumsView;
	View loadingView, netErrorView;
	private String shopId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout_ attributes on the layout's root are not applied.
		View view = inflater.inflate(R.layout.fragment_home, null);
		// Paired with the unregister in onDestroyView. EventBus throws on a second register of the
		// same fragment without that unregister.
		EventBus.getDefault().register(this);
		webView = (BridgeWebView) view.findViewById(R.id.webView);
		messageNumsView = (TextView) view.findViewById(R.id.tvMessageNums);
		loadingView = view.findViewById(R.id.llLoading);
		netErrorView = view.findViewById(R.id.llNetError);
		TextView storeNameView = (TextView) view.findViewById(R.id.tvStoreName);
		storeNameView.setOnClickListener(new StoreListClickListener(this));
		view.findViewById(R.id.ivScan).setOnClickListener(new ScanClickListener(this));
		view.findViewById(R.id.llSearch).setOnClickListener(new SearchClickListener(this));
		view.findViewById(R.id.ivMessage).setOnClickListener(new MessageClickListener(this));
		view.findViewById(R.id.btnReload).setOnClickListener(new SwitchViewClickListener(this));

		SharedPreferences storePrefs = getActivity().getSharedPreferences("defaultStore", Activity.MODE_PRIVATE);
		// With no store saved yet (first start) the store list opens, as in Aty_MainActivity; the
		// store picked there rebuilds this page through onStoreChanged.
		if ("".equals(storePrefs.getString("STORE_ID", ""))) {
			startActivity(new Intent(getActivity(), Aty_Store_List.class));
		}
		// This is read right after the store list is started, which does not wait. On first start
		// this build uses the fallback "1" until onStoreChanged rebuilds the page.
		shopId = storePrefs.getString("STORE_ID", "1");
		storeNameView.setText(storePrefs.getString("STORE_NAME", ""));

		// The page gets the store and the encrypted account and token through the bridge, as in
		// Aty_Open_BannerWeb.
		String account = "";
		String token = "";
		// When logged out, or when encryption throws, the page gets empty strings for both values.
		if (PrefKey.isLogin()) {
			try {
				account = AesCipher.getInstance().encrypt(PrefUtil.getString("username"));
				token = AesCipher.getInstance().encrypt(PrefUtil.getString("token"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		webView.setWebViewClient(new StoreWebViewClient(webView, getActivity(), shopId, token, account));
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setOnKeyListener(new WebBackKeyListener(this));
		// The store id is the last path segment, so the page follows the store read above.
		webView.loadUrl("https://m.shop.example/index.php/mobile/index/" + shopId);

		// 门店营业状态
		String url = "https://api.store.example/v1/shop/fetchShopStatus";
		HttpManager.getHttpsInstance(url).doAsynPost(url, requestParams(), new ShopStatusCallback(this));
		return view;
	}

	/**
	 * Shared by the status and unread-count requests. The token goes in as stored, not encrypted
	 * like the one passed to the page.
	 */
	private LinkedHashMap<String, String> requestParams() {
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("shopId", shopId);
		map.put("token", PrefUtil.getString("token"));
		return map;
	}

	/**
	 * The unread count is asked again each time the screen comes back, e.g. from the message list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String url = "https://api.store.example/v1/user/newsCount";
		HttpManager.getHttpsInstance(url).doAsynPost(url, requestParams(), new CartCountCallback(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A store picked in the store list becomes the default store and the page is rebuilt for it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStoreChanged(Store store) {
		// commit writes before returning, so the prefs hold the new store when reloadFragment
		// rebuilds the page from them.
		SharedPreferences.Editor editor = getActivity().getSharedPreferences("defaultStore", Activity.MODE_PRIVATE).edit();
		editor.putString("STORE_ID", store.storeId);
		editor.putString("STORE_NAME", store.storeName);
		editor.commit();
		reloadFragment();
	}

	/**
	 * StoreWebViewClient posts this when the page fails to load; the error view offers a reload.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoadError(LogoutEvent event) {
		webView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// ScanClickListener asks for storage and the camera with request code 101; the scanner needs both.
		if (requestCode == 101 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			// Reached only with both grants. The length check makes an empty grantResults start
			// nothing.
			startActivity(new Intent(getActivity(), Aty_Scan.class));
		}
	}
}
