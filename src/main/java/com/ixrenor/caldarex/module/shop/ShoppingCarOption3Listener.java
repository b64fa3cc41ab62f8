package com.ixrenor.caldarex.module.shop;

import android.view.View;

/**
 * Forwards a click to ShoppingCarActivity.showTab with index 3, which switches the activity to
 * that tab.
 */
class ShoppingCarOption3Listener implements View.OnClickListener {
    final ShoppingCarActivity activity;

    ShoppingCarOption3Listener(ShoppingCarActivity shoppingcaractivity) {
        activity = shoppingcaractivity;
    }

    public void onClick(View v) {
        activity.showTab(3);
    }
}
