/*
 * Starts checkout for the selected cart lines stored on ShoppingCarFragment. Two passes run over
 * shopCars in the same order. The first counts checked items plus the checked promo products under
 * checked items, and the second fills id and quantity arrays of exactly that size. Both loops must
 * keep identical conditions, or the second pass overruns the arrays or leaves slots at zero.
 * Depending on storeId, the result is either an ArriveShopDialog or the clearing screen, which
 * gets the arrays and totals in a Bundle.
 */
package com.ixrenor.caldarex.module.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.helper.dialogs.ArriveShopDialog;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.ui.Aty_Clearing;

import java.util.ArrayList;

class ShoppingCarCheckoutListener implements View.OnClickListener {
    final ShoppingCarFragment fragment;

    ShoppingCarCheckoutListener(ShoppingCarFragment shoppingcarfragment) {
        fragment = shoppingcarfragment;
    }

    public void onClick(View v) {
        // Nothing can be checked out before the cart is loaded or while it is empty.
        if (fragment.shopCars == null || fragment.shopCars.isEmpty()) {
            return;
        }
        // 获取选中商品的数量
        fragment.selectedCount = 0;
        for (int k = 0; k < fragment.shopCars.size(); k++) {
            // A promo product is counted only when its parent item is checked, whatever its own
            // flag says.
            if (fragment.shopCars.get(k).checkBox_shoppcar) {
                fragment.selectedCount++;
                ArrayList<ShopCar> promProducts = fragment.shopCars.get(k).product.promProducts;
                if (promProducts != null && !promProducts.isEmpty()) {
                    for (int i = 0; i < promProducts.size(); i++) {
                        if (promProducts.get(i).checkBox_shoppcar) {
                            fragment.selectedCount++;
                        }
                    }
                }
            }
        }
        int[] selectedProductsIds = new int[fragment.selectedCount];
        int[] numList = new int[fragment.selectedCount];

        int num = 0;
        // For example, if items A and B are checked and A holds one checked promo P, the ids come
        // out as A, P, B, with each buyNumber at the same index. Integer.valueOf throws
        // NumberFormatException for a non-numeric id.
        for (int k = 0; k < fragment.shopCars.size(); k++) {
            if (fragment.shopCars.get(k).checkBox_shoppcar) {
                selectedProductsIds[num] = Integer.valueOf(fragment.shopCars.get(k).id);
                numList[num] = fragment.shopCars.get(k).buyNumber;
                ArrayList<ShopCar> promProducts = fragment.shopCars.get(k).product.promProducts;
                num++;
                if (promProducts != null && !promProducts.isEmpty()) {
                    for (int i = 0; i < promProducts.size(); i++) {
                        if (promProducts.get(i).checkBox_shoppcar) {
                            selectedProductsIds[num] = Integer.valueOf(promProducts.get(i).id);
                            numList[num] = promProducts.get(i).buyNumber;
                            num++;
                        }
                    }
                }
            }
        }
        if (fragment.selectedCount > 0) {
            // storeId holds the tip value stored by ShoppingCarMessageHandler and must already be
            // set, because equals is called on it. When it is the string true, a dialog shows the
            // arrival time and prompt instead of moving on to checkout.
            if (fragment.storeId.equals("true")) {
                fragment.refreshHelper = new ArriveShopDialog(fragment.getActivity(), fragment.arrivalTime, fragment.promptText);
                fragment.refreshHelper.show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putIntArray("data_id", selectedProductsIds);
                bundle.putIntArray("data_num", numList);
                bundle.putBoolean("flag", false);
                bundle.putString("time", fragment.arrivalTime);
                bundle.putDouble("staffMoney", fragment.staffMoney);
                // payPrice is parsed back from the displayed total, so it equals the rounded
                // figure the user sees.
                bundle.putDouble("payPrice", Double.valueOf(fragment.totalText.getText().toString()));
                Intent intent = new Intent(fragment.getActivity(), Aty_Clearing.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        } else {
            // This branch is reached when the cart has items but none of them is checked.
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.product_null), Toast.LENGTH_SHORT).show();
        }
    }
}
