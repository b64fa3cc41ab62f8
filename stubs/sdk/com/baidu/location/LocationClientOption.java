// Stand-in for the Baidu LBS location SDK's LocationClientOption: holds the location request
// settings the app passes (the stand-in client reads none of them; its fix comes from a setting).
package com.baidu.location;

public final class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	String coorType;
	int scanSpan;
	boolean isNeedAddress, isNeedLocationDescribe, needDeviceDirect, locationNotify,
			ignoreKillProcess, openGps, isNeedLocationPoiList, ignoreCacheException, isNeedAltitude;

	public void setLocationMode(LocationMode mode) { locationMode = mode; }
	public void setCoorType(String type) { coorType = type; }
	public void setScanSpan(int span) { scanSpan = span; }
	public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
	public void setIsNeedLocationDescribe(boolean need) { isNeedLocationDescribe = need; }
	public void setNeedDeviceDirect(boolean need) { needDeviceDirect = need; }
	public void setLocationNotify(boolean notify) { locationNotify = notify; }
	public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
	public void setOpenGps(boolean open) { openGps = open; }
	public void setIsNeedLocationPoiList(boolean need) { isNeedLocationPoiList = need; }
	public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }
	public void setIsNeedAltitude(boolean need) { isNeedAltitude = need; }
}
