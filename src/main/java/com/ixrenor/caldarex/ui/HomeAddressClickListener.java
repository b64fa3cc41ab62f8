/*
 * Opens Aty_Address_List with flag "home" when the bound view is clicked, without finishing
 * checkout; StoreAddressClickListener differs only in that flag value.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class HomeAddressClickListener implements View.OnClickListener {

    final Aty_Clearing activity;

    HomeAddressClickListener(Aty_Clearing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到选择地址页面
        Intent intent = new Intent(activity, Aty_Address_List.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag", "home");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
