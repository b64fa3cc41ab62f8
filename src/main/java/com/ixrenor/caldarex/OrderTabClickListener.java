package com.ixrenor.caldarex;

import android.view.View;

/**
 * Shows the order page whose index is stored in the clicked tab's tag.
 */
class OrderTabClickListener implements View.OnClickListener {

    final Aty_My_order_info activity;

    OrderTabClickListener(Aty_My_order_info orderInfo) {
        activity = orderInfo;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer page index. Another type throws ClassCastException; null
        // throws on unboxing.
        activity.viewPager.setCurrentItem((Integer) v.getTag());
    }
}
