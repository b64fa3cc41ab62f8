/*
 * When a city is picked, rebuilds the district spinner from that city's districts and records the
 * city's position on the shared activity state.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.model.area.City;
import com.ixrenor.caldarex.model.area.Province;

class AddressCitySelectedListener implements AdapterView.OnItemSelectedListener {

    final Aty_Address_Add activity;

    AddressCitySelectedListener(Aty_Address_Add aty_Address_Add){

        activity = aty_Address_Add;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads provinceIndex, which the province listener sets, so the districts come from the
        // city at this position within the currently chosen province.
        activity.districtAdapter = new ArrayAdapter<>(activity, android.R.layout
                        .simple_list_item_1, ((City) ((Province) activity.provinces.get(activity.provinceIndex))
                        .getCities().get(position)).getDistricts());
        activity.districtSpinner.setAdapter(activity.districtAdapter);
        activity.cityIndex = position;
    }

    /**
     * Clearing the selection keeps the previous district adapter and cityIndex.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
