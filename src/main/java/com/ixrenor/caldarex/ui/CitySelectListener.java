/*
 * Responds to a city pick on the add-address screen by rebuilding the district spinner from that
 * city's districts and recording the city's position and name, which DelayRunnable later uses to
 * find the city when saving.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.model.area.City;

/**
 * Fills the district spinner from the chosen city and keeps its index and name.
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {

	final Aty_Add_address activity;

	CitySelectListener(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		City city = (City) activity.cityAdapter.getItem(position);
		activity.cityIndex = position;
		activity.selectedCity = city.getName();
		// A new adapter for each pick keeps the district list tied to the chosen city.
		activity.districtAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, city.getDistricts());
		activity.districtSpinner.setAdapter(activity.districtAdapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
