/*
 * Click listener that closes the discount screen by finishing its activity.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class ProductDiscountCloseListener implements View.OnClickListener {
    final Aty_Product_Discount activity;

    ProductDiscountCloseListener(Aty_Product_Discount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
