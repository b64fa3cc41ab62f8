/*
 * Lowers the popup's purchase quantity by one and shows the new value in numberView.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

/**
 * Description: 减少购物数量
 */
class DecreaseClickListener implements View.OnClickListener {
    final private ProductDetailsPopup popup;

    DecreaseClickListener(ProductDetailsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View arg0) {
        // Keeps the quantity at one or more, so a tap at one does nothing.
        if(popup.quantity>1){
            popup.quantity = popup.quantity - 1;
            popup.numberView.setText(""+popup.quantity);
        }

    }
}
