/*
 * Toggles selection of the whole cart, using cartEntity.isCheck to decide the direction. Selecting
 * recomputes allPirce from zero over in-stock items and their in-stock promo products, and marks
 * them checked. Deselecting clears every flag and zeroes the total. Both paths refresh the adapter
 * and send message 2 to the fragment's handler, so the delivery-fee prompt is recalculated.
 */
package com.ixrenor.caldarex.module.shop;

import android.os.Message;
import android.view.View;

import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.manager.entity.ShopCar;

import java.util.ArrayList;

class ShoppingCarSelectAllListener implements View.OnClickListener {

    final ShoppingCarFragment fragment;

    ShoppingCarSelectAllListener(ShoppingCarFragment shoppingcarfragment) {
        fragment = shoppingcarfragment;
    }

    public void onClick(View v) {
        // Nothing happens until a non-empty cart is loaded. From then on cartEntity is non-null,
        // because the adapter sets shopCars only from a non-null entity.
        if (fragment.shopCars == null || fragment.shopCars.isEmpty()) {
            return;
        }
        if (!fragment.cartEntity.isCheck) {
            fragment.cartEntity.isCheck = true;
            fragment.cartEntity.allPirce = 0.0;
            for (int j = 0; j < fragment.shopCars.size(); j++) {

                ShopCar shopcar = (ShopCar) fragment.shopCars.get(j);
                // Items whose show_stock_less is anything other than the string false keep their
                // previous checked state and add nothing, and their promo products are skipped
                // too.
                if ("false".equals(shopcar.show_stock_less)) {  //商品库存不足不加入计算价格和选中状态
                    double price = "".equals(Double.valueOf(shopcar.product.original_price)) ? shopcar.product.original_price : shopcar.product.price;// 真实的商品价格
                    // For example, an in-stock item priced 10 with buyNumber 2 adds 20, and an
                    // out-of-stock item adds nothing, so the total is 20.
                    fragment.cartEntity.allPirce = fragment.cartEntity.allPirce + price * shopcar.buyNumber;
                    shopcar.checkBox_shoppcar = true;

                    ArrayList<ShopCar> promProducts = shopcar.product.promProducts;
                    if (promProducts != null && !promProducts.isEmpty()) {
                        for (int i = 0; i < promProducts.size(); i++) {
                            ShopCar promProduct = promProducts.get(i);
                            if ("false".equals(promProduct.show_stock_less)) {  //商品库存不足不加入计算价格和选中状态
                                double p = "".equals(Double.valueOf(shopcar.product.original_price)) ? promProduct.product.original_price : promProduct.product.price;// 真实的商品价格
                                promProduct.checkBox_shoppcar = true;
                                fragment.cartEntity.allPirce = fragment.cartEntity.allPirce + p * promProduct.buyNumber;
                            }
                        }
                    }
                }
            }
            // allPirce stays at 0.0 when no item was in stock, and then the select-all state is
            // undone.
            if (fragment.cartEntity.allPirce == 0.0) {//若全部商品库存不足,则恢复初始状态
                fragment.cartEntity.isCheck = false;
                fragment.selectAllBox.setChecked(false);
            }
            fragment.totalText.setText(ImageHelper.roundPrice(fragment.cartEntity.allPirce) + "");
        } else {
            fragment.cartEntity.isCheck = false;
            // Deselecting clears items and promo products alike, with no stock check.
            for (int k = 0; k < fragment.shopCars.size(); k++) {
                ShopCar product = (ShopCar) fragment.shopCars.get(k);
                product.checkBox_shoppcar = false;
                ArrayList<ShopCar> promProducts = product.product.promProducts;
                if (promProducts != null && !promProducts.isEmpty()) {
                    for (int i = 0; i < promProducts.size(); i++) {
                        ShopCar promProduct = promProducts.get(i);
                        promProduct.checkBox_shoppcar = false;
                    }
                }
            }
            fragment.cartEntity.allPirce = 0.0;
            fragment.totalText.setText("0.0");
        }
        fragment.adapter.notifyDataSetChanged();
        // Only arg1 is set, because the handler switches on arg1.
        Message msg1 = new Message();
        msg1.arg1 = 2;
        fragment.messageHandler.sendMessage(msg1);
    }
}
