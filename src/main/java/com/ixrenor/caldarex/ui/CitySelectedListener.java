/*
 * Rebuilds the district spinner when a city is selected. It uses the districts of that city in the
 * province at provinceIndex. The current district is kept when the same city is selected again;
 * any other city resets the district to 0. Finally it records the new city index.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.model.area.District;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {

    final Aty_Address_Update activity;

    CitySelectedListener(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // This relies on provinceIndex already naming the province whose cities fill this spinner.
        activity.districtAdapter = new ArrayAdapter<District>(activity, android.R.layout.simple_list_item_1, activity.provinces.get(activity.provinceIndex).getCities().get(position).getDistricts());
        activity.districtSpinner.setAdapter(activity.districtAdapter);
        // The selected district stays while its city does; another city starts at its first one.
        if (position == activity.cityIndex) {
            activity.districtSpinner.setSelection(activity.districtIndex);
        } else {
            activity.districtIndex = 0;
        }
        // cityIndex is updated only after the comparison, so the check above still sees the
        // previously selected city.
        activity.cityIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
