/*
 * Adapter for the cart panel of ProdClassilyListFragment, created by ShopCartCallback after each
 * cart response and reaching the fragment through that callback. It builds rows only for view type
 * 1, and every other type yields a null holder. onCreateViewHolder simply forwards to
 * createItemViewHolder.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.ixrenor.caldarex.R;

class ShopCartAdapter extends GenericAdapter {

   ShopCartAdapter(ShopCartCallback shopCartCallback1, Context context) {
      super(context);
      this.shopCartCallback = shopCartCallback1;
   }

   public GenericViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      GenericViewHolder holder = null;
      if(viewType == 1) {
         // Inflation uses the fragment's activity, so the fragment has to be attached here. The
         // null parent is why the row size is set by hand below, at full width and the
         // prod_class_height height.
         View view = LayoutInflater.from(this.shopCartCallback.fragment.getActivity()).inflate(R.layout.item_prod_class_shop_car_layout, null);
         TextView name = (TextView)view.findViewById(R.id.item_prod_class_list_name);
         TextView price = (TextView)view.findViewById(R.id.item_prod_class_list_price);
         TextView number = (TextView)view.findViewById(R.id.item_prod_class_list_number);
         ImageView add = (ImageView)view.findViewById(R.id.item_prod_class_list_add_num);
         ImageView reduce = (ImageView)view.findViewById(R.id.item_prod_class_list_reduce_num);
         int itemHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.prod_class_height);
         LayoutParams params = new LayoutParams(-1, itemHeight);
         view.setLayoutParams(params);
         // The views are stored as name, price, number, add, reduce; keep the code that reads them
         // from the holder in the same order.
         holder = new GenericViewHolder(view, new View[]{name, price, number, add, reduce});
      }

      return holder;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createItemViewHolder(parent, viewType);
   }

   final ShopCartCallback shopCartCallback;
}
