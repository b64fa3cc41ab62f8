/*
 * Forwards a click to the owning ShopFragment, which then switches to tab 4 through its showTab
 * method.
 */
package com.ixrenor.caldarex.module.shop;

import android.view.View;

class ShopTabClickListener implements View.OnClickListener {
    final ShopFragment shopFragment;

    ShopTabClickListener(ShopFragment shopfragment) {
        shopFragment = shopfragment;
    }

    public void onClick(View v) {
        shopFragment.showTab(4);
    }
}
