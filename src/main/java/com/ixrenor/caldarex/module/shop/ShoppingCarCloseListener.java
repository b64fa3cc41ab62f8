package com.ixrenor.caldarex.module.shop;

import android.view.View;

/**
 * Closes the shopping cart screen by finishing the owning ShoppingCarActivity whenever the
 * listened view is clicked.
 */
class ShoppingCarCloseListener implements View.OnClickListener {
    final ShoppingCarActivity activity;

    ShoppingCarCloseListener(ShoppingCarActivity shoppingcaractivity) {
        activity = shoppingcaractivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
