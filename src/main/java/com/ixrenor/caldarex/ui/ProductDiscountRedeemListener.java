/*
 * Click handler for the redeem button. A code that is non-empty after trimming starts
 * activity.checkTask on a new thread; otherwise it asks for a code. Each click starts its own
 * thread, so repeated clicks send repeated requests.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;

class ProductDiscountRedeemListener implements View.OnClickListener {
    final Aty_Product_Discount activity;

    ProductDiscountRedeemListener(Aty_Product_Discount activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View arg0) {
        // Trimming means a code of only spaces counts as empty and shows the prompt.
        if (!"".equals(activity.exchangeCodeEdit.getText().toString().trim())) {
            Thread thread = new Thread(this.activity.checkTask);
            thread.start();
        } else {
            activity.showToast(activity.getString(R.string.product_input_exchange_code));
        }
    }
}
