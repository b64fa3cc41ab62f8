/*
 * Handles the select-all box of Aty_ShoppingCar: it writes the new state into every item of the
 * adapter's list, then redraws the rows and recomputes the total.
 */
package com.ixrenor.caldarex.ui;

import android.widget.CompoundButton;

import com.ixrenor.caldarex.entity.ShoppingCar_entity;

/**
 * "Select all" of Aty_ShoppingCar: ticks or clears every cart row and updates the total.
 */
class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Aty_ShoppingCar activity;

	CartCheckListener(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Before the first cart load there is no adapter, so the change does nothing.
		if (activity.cartAdapter == null) {
			return;
		}
		for (int i = 0; i < activity.cartAdapter.dataList.size(); i++) {
			((ShoppingCar_entity) activity.cartAdapter.dataList.get(i)).setCheckBox_shoppcar(isChecked);
		}
		activity.cartAdapter.notifyDataSetChanged();
		// The total is recomputed once, after all the flags are set.
		activity.cartAdapter.updateTotal();
	}
}
