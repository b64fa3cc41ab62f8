package com.ixrenor.caldarex.module.shop;

import android.view.View;

/**
 * Forwards a click to ShoppingCarActivity.showTab with index 4, which switches the activity to
 * that tab.
 */
class ShoppingCarOption4Listener implements View.OnClickListener {

    final ShoppingCarActivity activity;

    ShoppingCarOption4Listener(ShoppingCarActivity shoppingcaractivity) {
        activity = shoppingcaractivity;
    }

    public void onClick(View v) {
        activity.showTab(4);
    }
}
