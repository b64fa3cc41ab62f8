/*
 * Splash screen that loads the ImgView_AD image on a thread through adTask and starts a location
 * request whose results go to adLocationListener. SplashDelayTask is posted timeoutMillis later on
 * a new main-thread Handler. The location client is stopped in onStop.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 自定义闪屏界面
 * 
 */
public class Aty_Splash extends Activity {
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coordType = "gcj02";
	private LocationClient locationClient; // 百度定位客户端
	private SharedPreferences storePrefs;
	String storeId;
	SharedPreferences userPrefs;
	ImageView adImage;
	public AdLocationListener adLocationListener;
	/**
	 * Delay in milliseconds before SplashDelayTask runs: 6000 is 6 seconds.
	 */
	private final int timeoutMillis = 6000;

	Handler delayHandler = new SplashHandler(this);
	Runnable adTask = new SplashTask(this);

	/*
	 * 加载图片并定位
	 */
	public void initLocation() {
		adImage = (ImageView) findViewById(R.id.ImgView_AD);
		new Thread(adTask).start();
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode); // 设置定位模式
		// Asks for high-accuracy mode, gcj02 coordinates and address details in each result.
		option.setCoorType(coordType);// 设置返回的定位结果坐标系
		option.setIsNeedAddress(true);// 定位地址
		locationClient.setLocOption(option);
		// 注册位置监听器
		locationClient = new LocationClient(this);
		locationClient.setLocOption(option);
		adLocationListener = new AdLocationListener(this);
		locationClient.registerLocationListener(adLocationListener);
		locationClient.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.splash);
		// On API levels above 9, the thread policy is relaxed to permit everything, so network and
		// disk calls on the main thread are not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		if (storeId != null) {
			storeId = storePrefs.getString("STORE_ID", "");
		} else {
			storeId = "1";
		}
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// 百度定位
		initLocation();
		new Handler().postDelayed(new SplashDelayTask(this), timeoutMillis);
	}

	@Override
	protected void onStop() {
		// Stopping here ends location updates once the screen is no longer visible.
		locationClient.stop();
		super.onStop();
	}
}
