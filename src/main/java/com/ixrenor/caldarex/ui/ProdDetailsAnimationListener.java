/*
 * Hides the add-to-cart animation icon once its animation ends. Start and repeat events do
 * nothing.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.view.animation.Animation;

class ProdDetailsAnimationListener implements Animation.AnimationListener {
    final Aty_Prod_Details activity;

    ProdDetailsAnimationListener(Aty_Prod_Details activity) {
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
        // INVISIBLE rather than GONE keeps the icon's layout space, so neighbouring views do not
        // shift when it disappears.
        this.activity.cartAnimIcon.setVisibility(View.INVISIBLE);
    }
}
