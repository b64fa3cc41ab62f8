package com.ixrenor.caldarex.listview.adapter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixrenor.caldarex.entity.ProdItems;

import java.util.List;

/**
 * Handles clicks on one option grid; position is the layer index captured at bind time, while
 * onItemClick's position is the option index.
 */
class ProductOptionClickListener implements AdapterView.OnItemClickListener {

	final ProductDetailsAdapter owner;
	final List items;
	final int position;
	final ProductItemAdapter prodItemaapter;

	ProductOptionClickListener(ProductDetailsAdapter owner, List items, int position, ProductItemAdapter prodItemaapter) {
		this.owner = owner;
		this.items = items;
		this.position = position;
		this.prodItemaapter = prodItemaapter;
	}

	/**
	 * SKU item click event
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Status "0" is selected, "1" selectable and "2" out of stock, matching the colours in
		// ProductItemAdapter.
		String status = ((ProdItems) items.get(position)).getStatus();
		// Builds the "attrId:itemId" key that collectAvailableOptions looks for in each SKU's
		// option list.
		String selectedSkuInfo = owner.details.get(this.position).getAttrId() + ":" + ((ProdItems) items.get(position)).getId();

		// Out of stock
		if (status.equals("2")) {
			// Out of stock options only show the toast and change no state.
			Toast.makeText(owner.context, "库存不足.", Toast.LENGTH_SHORT)
					.show();
		}
		
		else{

			// 1.unselected status
			if (status.equals("1")) {

				// Each storage layer stores the SKU item user selects.
				// Display scenario：All layers store objects user selects. 
				owner.selectedOptions.add(selectedSkuInfo);

				// 已经是选中状态，不可以再进行交互
				if (owner.selectedItemIds.size() == owner.details.size()) {
					((ProdItems) items.get(position)).setStatus("0");
				} else {
					// Get an activated SKU items after option selection
					owner.selectedItemIds = owner.collectAvailableOptions(
							owner.attrDetails, selectedSkuInfo);

					// Show the available option.
					for (int i = 0; i < owner.details.size(); i++) {
						for (int j = 0; j < owner.details.get(i).getItems()
								.size(); j++) {

							if (owner.selectedItemIds.contains(owner.details.get(i).getItems().get(j).getId())) {
								if (!owner.details.get(i).getItems().get(j).getStatus().equals("0")) {
									owner.details.get(i).getItems().get(j).setStatus("1");
								}
							} else {
								owner.details.get(i).getItems().get(j).setStatus("2");
							}

						}
					}
				}
				((ProdItems) items.get(position)).setStatus("0");

			}

			// 2.selected status and cancel it
			if (status.equals("0")) {

				// The clear-price message is sent once per layer, and selections are cleared
				// inside the item loop, so a layer with no items clears nothing.
				for (int i = 0; i < owner.details.size(); i++) {

					// Clear the price.
					Message msgs = new Message();
					msgs.what = 2;
					msgs.obj = "";
					owner.handler.sendMessage(msgs);

					for (int j = 0; j < owner.details.get(i).getItems()
							.size(); j++) {
						// Cancelling any one option resets every option in every layer to
						// selectable.
						owner.details.get(i).getItems().get(j).setStatus("1");

						// Clear the option
						owner.selectedOptions.clear();
						// Clear the item id.
						owner.selectedItemIds.clear();
					}
				}
			}

			// Synchronize data
			prodItemaapter.notifyDataSetChanged();
			// Refreshes the outer list too, because other layers' statuses changed along with this
			// grid's.
			owner.notifyDataSetChanged();
		}
	}
}
