/*
 * Opens the full product-category list on click. It starts GenericActivity with an Action whose
 * type is the simple class name of ProdClassilyListFragment, and adds a title extra.
 */
package com.ixrenor.caldarex.module.shop;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

class ShoppingCarCategoryListener implements View.OnClickListener {
    final ShoppingCarFragment fragment;

    ShoppingCarCategoryListener(ShoppingCarFragment shoppingcarfragment) {
        fragment = shoppingcarfragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GenericActivity.class);
        Action action = new Action();
        action.type = ProdClassilyListFragment.class.getSimpleName();
        intent.putExtra("android.intent.extra.ACTION", action);
        intent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
        // The activity is started through the fragment, so the fragment must be attached when the
        // click happens; otherwise getActivity() above returns null.
        fragment.startActivity(intent);
    }
}
