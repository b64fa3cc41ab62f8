package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.model.area.City;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final Aty_Address_Update activity;

    ProvinceSelectedListener(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Changing the province rebuilds the city spinner. The selected city stays while its
        // province does (an edited address's own); another province starts at its first city.
        activity.cityAdapter = new ArrayAdapter<City>(activity, android.R.layout.simple_list_item_1, activity.provinces.get(position).getCities());
        activity.citySpinner.setAdapter(activity.cityAdapter);
        if (position == activity.provinceIndex) {
            activity.citySpinner.setSelection(activity.cityIndex);
        } else {
            activity.cityIndex = 0;
            activity.districtIndex = 0;
        }
        // provinceIndex is set after the adapter swap, which is before CitySelectedListener reads
        // it for the new city list.
        activity.provinceIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
