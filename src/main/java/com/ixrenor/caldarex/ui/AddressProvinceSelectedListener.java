/*
 * When a province is picked, builds a fresh city adapter over that province's cities, sets it on
 * the city spinner and records the province's position.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.model.area.Province;

class AddressProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final Aty_Address_Add activity;

    AddressProvinceSelectedListener(Aty_Address_Add aty_Address_Add){

        activity = aty_Address_Add;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.cityAdapter = new ArrayAdapter<>(activity, android.R.layout
                .simple_list_item_1, ((Province) activity.provinces.get(position)).getCities());
        activity.citySpinner.setAdapter(activity.cityAdapter);
        // The city listener reads provinceIndex to find the province whose cities its position
        // indexes into.
        activity.provinceIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
