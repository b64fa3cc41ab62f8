/*
 * Forwards taps on the sex field to AccountSettingFragment.showGenderDialog, which opens the wheel
 * selector.
 */
package com.ixrenor.caldarex.module.mine;

import android.view.View;

class SexClickListener implements View.OnClickListener
{
    final AccountSettingFragment fragment;

    SexClickListener(AccountSettingFragment fragment)
    {
       this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {

       fragment.showGenderDialog();
    }
}
