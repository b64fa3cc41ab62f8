/*
 * Hides the cart animation icon once its animation ends and switches the cart icon to the
 * shopping_cart_1 drawable; the start and repeat callbacks do nothing.
 */
package com.ixrenor.caldarex.module.home;

import android.view.View;
import android.view.animation.Animation;

import com.ixrenor.caldarex.R;

class CartAnimationListener implements Animation.AnimationListener {
	final ProdClassilyListFragment fragment;

	CartAnimationListener(ProdClassilyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.cartAnimIcon.setVisibility(View.INVISIBLE);
		fragment.carIcon.setImageResource(R.drawable.shopping_cart_1);
	}
}
