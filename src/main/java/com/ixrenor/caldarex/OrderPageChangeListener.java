/*
 * Highlights the tab of the selected order page. Every tab is first reset to enabled and grey,
 * then the tab at the page position is disabled and coloured, so tapping it again does nothing.
 */
package com.ixrenor.caldarex;

import android.support.v4.view.ViewPager;

/**
 * Keeps the order tabs in step with the current page, as initTabs sets them up.
 */
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final Aty_My_order_info activity;

    OrderPageChangeListener(Aty_My_order_info orderInfo) {
        activity = orderInfo;
    }

    @Override
    public void onPageScrollStateChanged(int position) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int position) {
        for (int j = 0; j < activity.tabViews.length; j++) {
            activity.tabViews[j].setEnabled(true);
            activity.tabViews[j].setBackgroundColor(activity.getResources().getColor(R.color.Grey));
        }
        // Assumes tabViews holds one view per page, in page order.
        activity.tabViews[position].setEnabled(false);
        activity.tabViews[position].setBackgroundColor(activity.getResources().getColor(R.color.my_order_page_selected_color));
    }
}
