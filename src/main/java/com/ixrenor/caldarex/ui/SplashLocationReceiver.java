package com.ixrenor.caldarex.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

//闪屏页定位监听：定位结果随启动广告请求一起发送
class SplashLocationReceiver implements BDLocationListener {
	final Aty_Splash splash;

	SplashLocationReceiver(Aty_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only a GPS or network fix is kept; extraStrOne/extraStrTwo are the ad request's
		// longitude and latitude.
		if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation)) {
			// For any other fix type these fields are left as they were, and that value goes with
			// the request.
			splash.extraStrOne = Double.toString(location.getLongitude());
			splash.extraStrTwo = Double.toString(location.getLatitude());
		}
	}

	@Override
	public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
	}
}
