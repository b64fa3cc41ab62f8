/*
 * Stores the chosen district position in districtIndex, which the city listener and the save
 * listener read later.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {

    final Aty_Address_Update activity;

    DistrictSelectedListener(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        activity.districtIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
