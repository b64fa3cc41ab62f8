/*
 * Loads the categories through the static fetchCategories and posts them as message 2. A null
 * result or any exception falls through to message 3, so each run sends exactly one message.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.ProdCategory;

import java.util.ArrayList;

/**
 * Loads the product categories shown in Aty_Prod_list's main list; the result goes to its handler.
 */
class ProdLoader implements Runnable {
    final Aty_Prod_list activity;

    ProdLoader(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ArrayList<ProdCategory> categories = ShopApi.fetchCategories();
            if (categories != null) {
                activity.handler.obtainMessage(2, categories).sendToTarget();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both on a null list and after a caught exception.
        activity.handler.sendEmptyMessage(3);
    }
}
