/*
 * Click listener for the last login-password screen: it posts a CountEvent whose count is 0 on the
 * default EventBus, then closes Aty_PWD_Modify_Login3.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.manager.event.CountEvent;

import org.greenrobot.eventbus.EventBus;

class ModifyLogin3DoneListener implements View.OnClickListener {
    final Aty_PWD_Modify_Login3 activity;

    ModifyLogin3DoneListener(Aty_PWD_Modify_Login3 aty_PWD_Modify_Login3) {
        this.activity = aty_PWD_Modify_Login3;
    }

    @Override
    public void onClick(View view) {
        CountEvent countEvent = new CountEvent();
        countEvent.count = 0;
        EventBus.getDefault().post(countEvent);
        this.activity.finish();
    }
}
