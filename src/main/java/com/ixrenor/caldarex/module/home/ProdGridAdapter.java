/*
 * Grid adapter for ProdGridFragment built on GenericRefreshAdapter. View type 1 gets a product
 * cell inflated here, and every other type is handed to the base class. Each loaded page of
 * products is turned into data holders by the fragment's buildDataHolders. The LoadCallback passed
 * to the constructor goes straight to the base class.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericRefreshAdapter.LoadCallback;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

class ProdGridAdapter extends GenericRefreshAdapter {
   ProdGridAdapter(ProdGridFragment fragment, Context context, LoadCallback callback) {
      super(context, callback);
      this.fragment = fragment;
   }

   @Override
   public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      GenericViewHolder holder = null;
      if(viewType == 1) {
         // The layout is inflated without a parent, so its root layout attributes are not applied;
         // the explicit LayoutParams below set the cell to full width and the prod_height_grid
         // height instead.
         View v = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_prod_grid_item, null);
         TextView title = (TextView)v.findViewById(R.id.txtTitle_grid);
         TextView intro = (TextView)v.findViewById(R.id.textView_intro_grid);
         TextView type = (TextView)v.findViewById(R.id.textView_type_grid);
         TextView price = (TextView)v.findViewById(R.id.txtPrice_grid);
         TextView stock = (TextView)v.findViewById(R.id.txtStock_grid);
         TextView discountPrice = (TextView)v.findViewById(R.id.txtDiscountPrice_grid);
         SimpleDraweeView logo = (SimpleDraweeView)v.findViewById(R.id.imgLogo_grid);
         ImageView addCart = (ImageView)v.findViewById(R.id.button_addCart_grid);
         TextView useCoupon = (TextView)v.findViewById(R.id.textView_useCoupon_grid);
         TextView useCode = (TextView)v.findViewById(R.id.textView_useCode_grid);
         ImageView activity_ico = (ImageView)v.findViewById(R.id.imageView_activity_ico_grid);
         int itemHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.prod_height_grid);
         LayoutParams params = new LayoutParams(-1, itemHeight);
         v.setLayoutParams(params);
         // Keep this view order in step with the code that reads these views back from the holder.
         holder = new GenericViewHolder(v, new View[]{title, intro, type, price, stock, discountPrice, logo, addCart, useCoupon, useCode, activity_ico});
      } else {
         holder = super.onCreateViewHolder(parent, viewType);
      }

      return holder;
   }

   @Override
   protected Object[] onHandleHolder(int from, int step, Object rs) {
      ArrayList products = (ArrayList)rs;
      // A null or empty page returns null rather than an empty array; a page of 10 products
      // returns {10, holders}, with the count first.
      if(products != null && !products.isEmpty()) {
         List dhs = this.fragment.buildDataHolders(products);
         return new Object[]{Integer.valueOf(products.size()), dhs};
      } else {
         return null;
      }
   }

   @Override
   protected void onFailure(int statusCode) {
   }

   final ProdGridFragment fragment;
}
