/*
 * Closes the popup when its close view is tapped, by calling dismiss on the shared
 * ProductDetailsPopup.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

/**
 * Description: 关闭弹窗
 */
class DismissClickListener implements View.OnClickListener {
    final private ProductDetailsPopup popup;

    DismissClickListener(ProductDetailsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
