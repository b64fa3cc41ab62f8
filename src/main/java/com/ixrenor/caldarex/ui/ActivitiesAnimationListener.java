/*
 * Hides the activity's cart animation icon once the animation it listens to ends; start and repeat
 * events are ignored.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.view.animation.Animation;

class ActivitiesAnimationListener implements Animation.AnimationListener {

	final Aty_Activities activity;

	ActivitiesAnimationListener(Aty_Activities activity)
	{
		this.activity=activity;
	}

		@Override
		public void onAnimationEnd(Animation animation) {
			// INVISIBLE keeps the icon's layout space, so nothing around it shifts.
			activity.cartAnimIcon.setVisibility(View.INVISIBLE);

		}
		@Override
		public void onAnimationRepeat(Animation animation) {

		}
		@Override
		public void onAnimationStart(Animation animation) {

		}

	}
