package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Checkout button of Aty_Prod_list: opens the cart, which settles the items added here.
 */
class CheckoutClick implements View.OnClickListener {
    final Aty_Prod_list activity;

    CheckoutClick(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Aty_ShoppingCar.class);
        Bundle bundle = new Bundle();
        // The extra's value is the same string as its key; only this extra is passed to the cart.
        bundle.putString("flag_return", "flag_return");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
