package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Search area of Aty_Prod_list: reloads the SKU list for the keyword in the search box.
 */
class ProdSearchClick implements View.OnClickListener {
    final Aty_Prod_list activity;

    ProdSearchClick(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares resetList with the pull-down refresh; both rebuild the list from page 1.
        activity.resetList();
    }
}
