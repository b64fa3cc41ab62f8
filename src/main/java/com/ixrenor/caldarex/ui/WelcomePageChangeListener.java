/*
 * Keeps the welcome screen's page indicators in step with the pager: on each page selection the
 * selected page's indicator is disabled and all others are enabled.
 */
package com.ixrenor.caldarex.ui;

import android.support.v4.view.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final Aty_Welcome activity;

    WelcomePageChangeListener(Aty_Welcome aty_Welcome){
        activity = aty_Welcome;
    }

    @Override
    public void onPageScrollStateChanged(int position) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int position) {
        // Enable every indicator, then disable the one of the selected page
        for (int j = 0; j < activity.guideImages.length; j++) {
            activity.indicators[j].setEnabled(true);
        }
        // The loop runs up to guideImages.length, so indicators needs at least that many entries,
        // and position must be below that count.
        activity.indicators[position].setEnabled(false);
    }
}
