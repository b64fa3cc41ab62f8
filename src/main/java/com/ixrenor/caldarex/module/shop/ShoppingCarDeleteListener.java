/*
 * Collects the ids of checked top-level cart items and passes them to the fragment's deleteItems.
 * Promo products nested under the items are not added. When nothing is checked or no cart is
 * loaded, a toast appears instead.
 */
package com.ixrenor.caldarex.module.shop;

import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.R;

import java.util.ArrayList;

class ShoppingCarDeleteListener implements View.OnClickListener {
    final ShoppingCarFragment fragment;

    ShoppingCarDeleteListener(ShoppingCarFragment shoppingcarfragment) {
        fragment = shoppingcarfragment;
    }

    public void onClick(View v) {
        ArrayList deleteList = new ArrayList();
        if (fragment.shopCars != null && !fragment.shopCars.isEmpty()) {
            for (int k = 0; k < fragment.shopCars.size(); k++) {
                if (fragment.shopCars.get(k).checkBox_shoppcar) {
                    deleteList.add(fragment.shopCars.get(k).id);
                }
            }
        }
        if (deleteList != null && !deleteList.isEmpty()) {
            fragment.deleteItems(deleteList);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.delete_product_null), Toast.LENGTH_SHORT).show();
        }
    }
}
