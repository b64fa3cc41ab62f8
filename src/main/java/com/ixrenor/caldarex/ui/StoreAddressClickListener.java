/*
 * Opens Aty_Address_List with flag "store" on click, without finishing checkout; it differs from
 * HomeAddressClickListener only in the flag value placed in the extras Bundle.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class StoreAddressClickListener implements View.OnClickListener {

    final Aty_Clearing activity;

    StoreAddressClickListener(Aty_Clearing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到选择地址页面
        Intent intent = new Intent(activity, Aty_Address_List.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag", "store");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
