/*
 * Receives a location fix and, unless its type code marks failure, opens the location-store dialog
 * with the longitude and latitude passed as strings.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class StoreLocationListener implements BDLocationListener {
    final Aty_Store_List activity;

    public StoreLocationListener(Aty_Store_List aty_Store_List){
        activity = aty_Store_List;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null){
            // Codes 62, 63, 67 and 162 through 167 count as failure, because the strict
            // comparisons leave out 161 and 168. Any other code is treated as a usable fix, and a
            // null location does nothing.
            if (62 == bdLocation.getLocType() || 63 == bdLocation.getLocType() || 67 == bdLocation
                    .getLocType() || (161<bdLocation.getLocType()&&bdLocation.getLocType()<168)){
                activity.showToast("定位失败,请确认是否开启定位权限.");
            } else {
                // Longitude is kept in regionCode and latitude in sortKey; the dialog receives
                // them as the Longitude and Latitude extras.
                activity.regionCode = Double.toString(bdLocation.getLongitude());
                activity.sortKey = Double.toString(bdLocation.getLatitude());
                if (!"".equals(activity.regionCode) && !"".equals(activity.sortKey)) {
                    Intent intent = new Intent(activity, Dialog_Location_Store.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Longitude", activity.regionCode);
                    bundle.putString("Latitude", activity.sortKey);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
}
