/*
 * On each selection, stores the province's position and name on Aty_Add_address. It then builds a
 * new ArrayAdapter from that province's cities and sets it on the city spinner, replacing the
 * previous cities.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.model.area.Province;

/**
 * Fills the city spinner from the chosen province and keeps its index and name.
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

	final Aty_Add_address activity;

	ProvinceSelectListener(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes provinces directly, so the province spinner must list provinces in
		// the same order.
		Province province = (Province) activity.provinces.get(position);
		activity.provinceIndex = position;
		activity.selectedProvince = province.getName();
		activity.cityAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, province.getCities());
		activity.citySpinner.setAdapter(activity.cityAdapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
