/*
 * Jumps the welcome pager to the page index stored as an Integer in the clicked view's tag.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class WelcomePageClickListener implements View.OnClickListener {

    final Aty_Welcome activity;

    WelcomePageClickListener(Aty_Welcome aty_Welcome){
        activity = aty_Welcome;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem((Integer) v.getTag());
    }
}
