/*
 * Opens the search screen and then finishes the hosting GenericActivity, so it is gone from the
 * back stack once search shows.
 */
package com.ixrenor.caldarex.module;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_SearchPage;

/**
 * 页面搜索点击事件
 */

class SearchClickListener implements View.OnClickListener {

    final GenericActivity activity;

    SearchClickListener(GenericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent(activity, Aty_SearchPage.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
