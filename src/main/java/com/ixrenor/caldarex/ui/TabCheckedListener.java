/*
 * Maps each of the four radio buttons to the tab with the matching tag, so checking a button
 * switches the tab host to that order tab.
 */
package com.ixrenor.caldarex.ui;

import android.widget.RadioGroup;

import com.ixrenor.caldarex.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final Aty_TabItem activity;

    TabCheckedListener(Aty_TabItem aty_TabItem){
        activity = aty_TabItem;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the current tab unchanged.
        switch (checkedId) {
            case R.id.radio_button0:    //待付款
                activity.tabHost.setCurrentTabByTag("tab_wait_pay");
                break;
            case R.id.radio_button1:    //待派单
                activity.tabHost.setCurrentTabByTag("tab_wait_delivery");
                break;
            case R.id.radio_button2:    //派送中
                activity.tabHost.setCurrentTabByTag("tab_distribution_ing");
                break;
            case R.id.radio_button3:    //交易完成
                activity.tabHost.setCurrentTabByTag("tab_transaction_ok");
                break;
        }
    }
}
