/*
 * Titleless dialog-style activity that shows one store's details from a list and lets the user
 * confirm it as the default store. onCreate binds the views and opens the defaultStore and
 * userInfo preferences. When the intent has extras, it copies longitude and latitude and starts
 * LocationStoreTask on a new thread, and LocationStoreHandler handles its results. Confirming
 * saves the shown store id and name, posts a Store event on the default EventBus, and finishes
 * both this activity and the store list activity. loadBitmap is a static, blocking helper that
 * downloads and decodes an image.
 */
package com.ixrenor.caldarex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.StoreList2;
import com.ixrenor.caldarex.manager.event.Store;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Dialog_Location_Store extends BaseActivity {

	// 视图
	ImageView storeIcon;
	TextView storeNameView, storeIdView, addressView;
	ListView storeListView;

	// httpApi
	com.ixrenor.caldarex.api.ShopApi httpApi = new com.ixrenor.caldarex.api.ShopApi();
	
	// 变量定义
	JSONObject storeJson = null;
	List<StoreList2> stores = new ArrayList<StoreList2>();
	String longitude = "";//经度
	String latitude = "";//纬度
	SharedPreferences defaultStorePrefs;
	SharedPreferences userInfoPrefs;
	com.ixrenor.caldarex.listview.adapter.StoreLocationAdapter storeAdapter;

	// Android handler和runnable
	Handler handler = new LocationStoreHandler(this);
	Runnable locationRunnable = new LocationStoreTask(this);
	
	/**
	 * Returns null on any failure. A non-200 response makes openUrlStream return null, and
	 * decodeStream on null returns null, while exceptions are caught and printed. It does network
	 * I/O, so it must not run on the main thread.
	 */
	public static Bitmap loadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			InputStream inputStream = openUrlStream(imageUrl);
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static InputStream openUrlStream(String urlStr) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Only the connect phase is limited, to 5000 ms; no read timeout is set here.
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		// Only exactly 200 counts as success; every other status, other 2xx codes included, gives
		// null.
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		} else {
			return null;
		}
	}
	
	
	@Override
	protected void initViews() {
		storeIcon = (ImageView)findViewById(R.id.imageView_ico);
		storeNameView = (TextView)findViewById(R.id.textView_storeName);
		storeIdView = (TextView)findViewById(R.id.textview_storeId);
		addressView = (TextView)findViewById(R.id.textView_address);
		storeListView = (ListView)findViewById(R.id.myListView);
	}
	
	/**
	 * 监听器
	 */
	@SuppressLint("CommitPrefEdits")
	public void onClick(View v) {
		// Only the R.id.button_choise and R.id.button_confirm buttons are handled; any other view
		// id does nothing.
		switch (v.getId()) {
		case R.id.button_choise:
			finish();
			break;
		case R.id.button_confirm:
			//保存默认门店到 SharedPreferences
			defaultStorePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);// 默认
			SharedPreferences.Editor editor = defaultStorePrefs.edit();
			editor.putString("STORE_ID", storeIdView.getText().toString());
			editor.putString("STORE_NAME", storeNameView.getText().toString());
			// commit() writes synchronously, so the store is saved before the event is posted and
			// the screens close.
			editor.commit();//提交数据

			/********发出Store事件********/
			Store store=new Store();
			// The event carries the same text values just written to preferences, read again from
			// the views.
			store.storeId=storeIdView.getText().toString();
			store.storeName=storeNameView.getText().toString();
			EventBus.getDefault().post(store);

			finish();
			//门店列表页面一并销毁
			Aty_Store_List.storeListActivity.finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_location_store);

		initViews();
		
		defaultStorePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);// 默认
		userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);	
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The default argument keeps the empty string when a key is absent from the extras.
			longitude = bundle.getString("Longitude", longitude);
			latitude = bundle.getString("Latitude", latitude);
			// The lookup starts only when extras exist; without them the dialog shows its layout
			// with no store loaded.
			new Thread(locationRunnable).start();
		}
	}
	
	/**
	 * Finishes the activity when Back is released, and returns false so the key event is still
	 * passed on.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
							 KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						Dialog_Location_Store.this.finish();
						break;
				}
			}
			return false;
		}
	};

}
