/*
 * Records the position and name of the district picked on the add-address screen; DelayRunnable
 * reads districtIndex together with the province and city indexes to find the district's code when
 * saving.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.model.area.District;

/**
 * Keeps the index and name of the chosen district.
 */
class DistrictSelectListener implements AdapterView.OnItemSelectedListener {

	final Aty_Add_address activity;

	DistrictSelectListener(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.districtIndex = position;
		activity.selectedDistrict = ((District) activity.districtAdapter.getItem(position)).getName();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
