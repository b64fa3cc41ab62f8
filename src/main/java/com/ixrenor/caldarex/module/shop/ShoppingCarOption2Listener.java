package com.ixrenor.caldarex.module.shop;

import android.view.View;

/**
 * Forwards a click to ShoppingCarActivity.showTab with index 2, which switches the activity to
 * that tab.
 */
class ShoppingCarOption2Listener implements View.OnClickListener {

    final ShoppingCarActivity activity;

    ShoppingCarOption2Listener(ShoppingCarActivity shoppingcaractivity) {
        activity = shoppingcaractivity;
    }

    public void onClick(View v) {
        activity.showTab(2);
    }
}
