/*
 * Records the position of the chosen district on the activity, alongside the province and city
 * indexes the other two listeners keep.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;

class AddressDistrictSelectedListener implements AdapterView.OnItemSelectedListener {

    final Aty_Address_Add activity;

    AddressDistrictSelectedListener(Aty_Address_Add aty_Address_Add){

        activity = aty_Address_Add;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.districtIndex = position;
    }

    /**
     * Clearing the selection keeps the old districtIndex.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
