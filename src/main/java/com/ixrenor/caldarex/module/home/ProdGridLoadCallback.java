/*
 * Loads one page of products for ProdGridFragment, reading the fragment's category, search text,
 * sort and hot fields at call time.
 */
package com.ixrenor.caldarex.module.home;

import com.quavilio.ui.adapterview.GenericRefreshAdapter.LoadCallback;
import com.ixrenor.caldarex.manager.ShopApi;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

class ProdGridLoadCallback extends LoadCallback {

   ProdGridLoadCallback(ProdGridFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public Object onLoad(int from, int step) throws IOException, InterruptedException, JSONException {
      if(step == 0) {
         this.fragment.totalCount = 0;
      }

      ArrayList products = new ArrayList();
      // Pages are 1-based with 10 items each, so from 3 asks for offset 20 and count 10. A hot
      // value of "-1" picks the category listing; any other value uses the search call, which also
      // receives hot.
      return !this.fragment.hot.equals("-1") ? ShopApi.searchProducts(10 * (from - 1), 10, this.fragment.searchContent, this.fragment.sort, this.fragment.sortName, this.fragment.hot) : ShopApi.fetchProductList(this.fragment.categoryId, 10 * (from - 1), 10, this.fragment.searchContent, this.fragment.sort, this.fragment.sortName);
   }

   final ProdGridFragment fragment;
}
