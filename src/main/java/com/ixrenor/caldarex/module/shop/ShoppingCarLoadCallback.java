/*
 * Loads the whole cart in one call and returns the same full cart for every page index and size.
 * ShoppingCarAdapter.onHandleHolder casts the result to ShopCarEntity.
 */
package com.ixrenor.caldarex.module.shop;

import com.quavilio.ui.adapterview.GenericRefreshAdapter.LoadCallback;

import com.ixrenor.caldarex.manager.ShopApi;

import java.io.IOException;

import org.json.JSONException;

class ShoppingCarLoadCallback extends LoadCallback {

    final ShoppingCarFragment fragment;

    ShoppingCarLoadCallback(ShoppingCarFragment shoppingcarfragment) {
        super();
        fragment = shoppingcarfragment;
    }

    public Object onLoad(int pageindex, int pagesize)
            throws IOException, InterruptedException, JSONException {


        return ShopApi.fetchShopCart();
    }

}
