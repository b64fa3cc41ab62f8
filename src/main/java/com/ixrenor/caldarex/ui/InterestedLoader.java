package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.entity.Interested_Entity;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.ProdDetail;

import java.util.ArrayList;

/**
 * Loads the "you may be interested" products of Aty_ShoppingCar: the store's best sellers
 * (product/productList ordered by sales), sent to its handler as message 2.
 */
class InterestedLoader implements Runnable {
	final Aty_ShoppingCar activity;

	InterestedLoader(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// "DESC" with "sales" gives the descending-by-sales order of the best sellers.
			ArrayList<ProdDetail> products = ShopApi.fetchProductList("", 0, 6, "", "DESC", "sales");
			// A null list sends nothing. An empty list still sends message 2 with no items.
			if (products == null) {
				return;
			}
			ArrayList<Interested_Entity> items = new ArrayList<Interested_Entity>();
			for (int i = 0; i < products.size(); i++) {
				ProdDetail p = products.get(i);
				items.add(new Interested_Entity(p.product_id, p.name, p.photo, p.price));
			}
			// The list is built on this thread and reaches the handler only through the message.
			activity.handler.obtainMessage(2, items).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
