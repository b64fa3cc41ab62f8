/*
 * Adds one to the popup's quantity and writes it to numberView, which is the text the add-to-cart
 * listener parses.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

/**
 * Description: 点击增加购物数量
 */
class IncreaseClickListener implements View.OnClickListener {
    final private ProductDetailsPopup popup;

    IncreaseClickListener(ProductDetailsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View arg0) {
        popup.quantity = popup.quantity + 1;
        popup.numberView.setText(""+popup.quantity);
    }
}
