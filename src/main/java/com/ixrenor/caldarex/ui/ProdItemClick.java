/*
 * Looks up the category at the tapped position, which matches the order in which ProdHandler built
 * the rows. It stores the category id as an int and reloads the SKU list.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.manager.entity.ProdCategory;

/**
 * A tapped category in Aty_Prod_list reloads the SKU list for that category.
 */
class ProdItemClick implements AdapterView.OnItemClickListener {
    final Aty_Prod_list activity;

    ProdItemClick(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-numeric categoryId throws NumberFormatException before resetList runs.
        activity.categoryId = Integer.parseInt(((ProdCategory) activity.categoryList.get(position)).categoryId);
        activity.resetList();
    }
}
