/*
 * List adapter for Aty_ShoppingCar's cart rows over the list that CartHandler hands it. The screen
 * reads the same list, so select-all and the total see the same items. Each row shows the name,
 * price, quantity and image, and its checkbox writes into the item and calls updateTotal, which
 * sets totalPrice and totalText on the activity.
 */
package com.ixrenor.caldarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldarex.helper.ImageHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ShoppingCar_entity;

import java.util.List;

/**
 * Cart rows of Aty_ShoppingCar; ticking a row changes the total of the checked items.
 */
class CartItemAdapter extends BaseAdapter {
	final Aty_ShoppingCar activity;
	final List dataList;

	CartItemAdapter(Aty_ShoppingCar activity, List dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row positions serve as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; every field and the click listener are set again below, so
		// nothing from an earlier item remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_listview_shoppingcar, null);
		}
		final ShoppingCar_entity item = (ShoppingCar_entity) dataList.get(position);
		((TextView) convertView.findViewById(R.id.text_goodsname_item)).setText(item.text_goodsname_item);
		((TextView) convertView.findViewById(R.id.text_goodsprice_item)).setText("￥" + item.text_goodsprice_item);
		((TextView) convertView.findViewById(R.id.text_goodsNum_item)).setText(item.getText_goodsNum_item() + "");
		ImageHelper.load((SimpleDraweeView) convertView.findViewById(R.id.image_goodspic_item), item.image_goodspic_item);
		final CheckBox check = (CheckBox) convertView.findViewById(R.id.checkBox_selectOne_item);
		check.setChecked(item.isCheckBox_shoppcar());
		// A click listener, not a checked-change listener, so the setChecked call during binding
		// does not recompute the total.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the click has already toggled the box, so isChecked is
				// the new state.
				item.setCheckBox_shoppcar(check.isChecked());
				updateTotal();
			}
		});
		return convertView;
	}

	/**
	 * Sums price × quantity of the checked rows into the screen's total.
	 */
	final void updateTotal() {
		// Example: a checked row at 12.5 with quantity 2 and an unchecked row at 3 with quantity 1
		// give a total of 25.0.
		double total = 0;
		for (int i = 0; i < dataList.size(); i++) {
			ShoppingCar_entity item = (ShoppingCar_entity) dataList.get(i);
			if (item.isCheckBox_shoppcar()) {
				total += item.text_goodsprice_item * item.getText_goodsNum_item();
			}
		}
		// roundPrice is applied once, to the sum, not to each row.
		activity.totalPrice = ImageHelper.roundPrice(total);
		activity.totalText.setText(activity.totalPrice + "");
	}
}
