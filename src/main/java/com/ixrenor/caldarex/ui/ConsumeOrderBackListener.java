/*
 * Closes the order page when the back button is clicked, by finishing its activity and nothing
 * more.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * 后退按钮单击事件
 */
class ConsumeOrderBackListener implements View.OnClickListener {
    final Aty_Consume_Order order;

    ConsumeOrderBackListener(Aty_Consume_Order order) {
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        order.finish();
    }
}
