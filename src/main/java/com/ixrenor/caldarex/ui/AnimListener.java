/*
 * Listens to the fly-to-cart animation of Aty_Prod_list. Only its end does anything: the icon is
 * hidden again.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides Aty_Prod_list's fly-to-cart icon when its animation ends.
 */
class AnimListener implements Animation.AnimationListener {
    final Aty_Prod_list activity;

    AnimListener(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        activity.cartAnimIcon.setVisibility(View.INVISIBLE);
    }
}
