package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ShoppingCar_entity;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;

import java.util.ArrayList;

/**
 * Loads the cart of Aty_ShoppingCar (shopcart/lists) and hands the items to its handler as
 * message 1; message 3 carries a text to show when there is no user or no answer.
 */
class CartLoader implements Runnable {
	final Aty_ShoppingCar activity;

	CartLoader(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// An empty stored user name means not logged in; the cart is not fetched.
		if ("".equals(activity.userInfo.getString("USER_NAME", ""))) {
			activity.handler.obtainMessage(3, activity.getString(R.string.mycenter_no_login)).sendToTarget();
			return;
		}
		try {
			ShopCarEntity cart = ShopApi.fetchShopCart();
			ArrayList<ShoppingCar_entity> items = new ArrayList<ShoppingCar_entity>();
			// A null reply or list still sends message 1 with an empty list, which shows the
			// empty-cart layout.
			if (cart != null && cart.shopCarList != null) {
				for (int i = 0; i < cart.shopCarList.size(); i++) {
					ShopCar car = cart.shopCarList.get(i);
					ShoppingCar_entity item = new ShoppingCar_entity();
					// The cart record id is what checkout and delete send back to the server.
					item.goodsId = Integer.parseInt(car.id);
					item.setText_goodsNum_item(car.buyNumber);
					item.text_goodsname_item = car.product.title;
					item.text_goodsprice_item = car.product.price;
					item.text_goodsdiscountPrice_item = car.product.original_price;
					item.image_goodspic_item = car.product.images_url;
					item.inventory = (int) car.product.amount;
					item.setText_enabled(car.enabled);
					item.setText_show_stock_less(car.show_stock_less);
					items.add(item);
				}
			}
			activity.handler.obtainMessage(1, items).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.obtainMessage(3, activity.getString(R.string.public_server_exception)).sendToTarget();
		}
	}
}
