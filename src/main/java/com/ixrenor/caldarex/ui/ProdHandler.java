/*
 * Main-thread handler of Aty_Prod_list. ProdTimerTask sends 1 to build the SKU list, and
 * ProdLoader sends 2 with the category list or 3 when the categories could not be loaded.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.ProdCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of Aty_Prod_list: 1 builds the SKU list, 2 shows the categories in msg.obj, 3 means
 * the categories could not be loaded.
 */
class ProdHandler extends Handler {
    final Aty_Prod_list activity;

    ProdHandler(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.initViews();
                break;
            case 2:
                // The list is kept on the activity so that ProdItemClick can map a tapped position
                // back to its category.
                activity.categoryList = (ArrayList) msg.obj;
                List<String> names = new ArrayList<String>();
                // Names are copied in order, so row i of the main list is element i of
                // categoryList.
                for (int i = 0; i < activity.categoryList.size(); i++) {
                    names.add(((ProdCategory) activity.categoryList.get(i)).name);
                }
                // Each message 2 installs a fresh adapter in place of the previous one.
                activity.mainListView.setAdapter(new ArrayAdapter<String>(activity,
                        android.R.layout.simple_list_item_1, names));
                break;
            case 3:
                activity.showToast(activity.getString(R.string.public_nodata));
                break;
            default:
                break;
        }
    }
}
