/*
 * Serves a fixed list of pre-built page views, and each view serves as its own page key.
 */
package com.ixrenor.caldarex;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through the three order pages that Aty_My_order_info inflated.
 */
class OrderPagerAdapter extends PagerAdapter {
    private List<View> pages = null;

    final Aty_My_order_info activity;

    OrderPagerAdapter(Aty_My_order_info orderInfo, List pageViews) {
        super();
        activity = orderInfo;
        pages = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so instantiateItem can add the same view back when the page
        // returns.
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check works because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
