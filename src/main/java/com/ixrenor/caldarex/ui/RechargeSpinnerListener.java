/*
 * Turns the selected recharge option into an amount string stored in activity.userName. The switch
 * matches the adapter's label text exactly. A label with no case, or an edited label, leaves the
 * previous value.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class RechargeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Aty_Recharge activity;
    final ArrayAdapter adapter;

    RechargeSpinnerListener(Aty_Recharge activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {
        // The cast assumes every adapter item is a CharSequence; any other item type throws
        // ClassCastException here.
        String selectValue = ((CharSequence) adapter.getItem(arg2)).toString();
        // Each label's amount is 50 times its multiplier. For example, "*5" maps to 50 × 5 = 250
        // and "*16" to 50 × 16 = 800.
        switch (selectValue) {
            // Only multipliers 2–10, 16 and 20 have cases. Any other label falls through without a
            // match.
            case "50个橙子*2 (100元)":
                activity.userName = "100";
                break;
            case "50个橙子*3 (150元)":
                activity.userName = "150";
                break;
            case "50个橙子*4 (200元)":
                activity.userName = "200";
                break;

            case "50个橙子*5 (250元)":
                activity.userName = "250";
                break;

            case "50个橙子*6 (300元)":
                activity.userName = "300";
                break;
            case "50个橙子*7 (350元)":
                activity.userName = "350";
                break;

            case "50个橙子*8 (400元)":
                activity.userName = "400";
                break;
            case "50个橙子*9 (450元)":
                activity.userName = "450";
                break;

            case "50个橙子*10 (500元)":
                activity.userName = "500";
                break;

            case "50个橙子*16 (800元)":
                activity.userName = "800";
                break;

            case "50个橙子*20 (1000元)":
                activity.userName = "1000";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
