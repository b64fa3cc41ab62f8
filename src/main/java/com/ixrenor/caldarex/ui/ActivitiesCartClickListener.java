/*
 * Handles a click on the cart control of Aty_Activities: a non-empty stored USER_NAME counts as
 * signed in and opens ShoppingCarActivity, otherwise HintLoginActivity opens with a slide-up
 * animation.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.module.HintLoginActivity;
import com.ixrenor.caldarex.module.shop.ShoppingCarActivity;

class ActivitiesCartClickListener implements View.OnClickListener {
    final Aty_Activities activity;

    ActivitiesCartClickListener(Aty_Activities aty_Activities) {
        this.activity = aty_Activities;
    }

    @Override
    public void onClick(View view) {
        // USER_NAME defaults to an empty string, so a missing key is treated the same as being
        // signed out.
        if (!"".equals(this.activity.userPrefs.getString("USER_NAME", ""))) {
            Intent intent = new Intent(this.activity, ShoppingCarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("flag_return", "flag_return");
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this.activity, HintLoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_up_in, 0);
    }
}
