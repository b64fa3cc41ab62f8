/*
 * List adapter for ProdListFragment built on GenericRefreshAdapter. View type 1 gets a product row
 * inflated from item_prod_list_item, and any other type goes to the base class. Each loaded page
 * of products becomes data holders through the fragment's buildDataHolders. Besides the fields the
 * grid cell has, the row also holds a quantity reduce button, a number area with its count text,
 * the content area and the info tag row.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericRefreshAdapter.LoadCallback;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

class ProdListAdapter extends GenericRefreshAdapter {

    ProdListAdapter(ProdListFragment fragment, Context context, LoadCallback callback) {
        super(context, callback);
        this.fragment = fragment;
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GenericViewHolder holder = null;
        if (viewType == 1) {
            // The row is inflated with a null parent, so the root's layout attributes are dropped;
            // the LayoutParams below give it full width and the prod_height dimension.
            View v = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_prod_list_item, null);
            TextView title = (TextView) v.findViewById(R.id.txtTitle);
            TextView intro = (TextView) v.findViewById(R.id.textView_intro);
            TextView type = (TextView) v.findViewById(R.id.textView_type);
            TextView price = (TextView) v.findViewById(R.id.txtPrice);
            TextView stock = (TextView) v.findViewById(R.id.txtStock);
            TextView discountPrice = (TextView) v.findViewById(R.id.txtDiscountPrice);
            SimpleDraweeView logo = (SimpleDraweeView) v.findViewById(R.id.imgLogo);
            ImageView addCart = (ImageView) v.findViewById(R.id.button_addCart);
            TextView useCoupon = (TextView) v.findViewById(R.id.textView_useCoupon);
            TextView useCode = (TextView) v.findViewById(R.id.textView_useCode);
            ImageView activity_ico = (ImageView) v.findViewById(R.id.imageView_activity_ico);
            ImageView number_reduce = (ImageView) v.findViewById(R.id.item_prod_list_reduce);
            LinearLayout number_laout = (LinearLayout) v.findViewById(R.id.item_prod_list_number_area);
            TextView text_number = (TextView) v.findViewById(R.id.item_prod_list_class_number);
            RelativeLayout content_laout = (RelativeLayout) v.findViewById(R.id.linearlayout2);
            LinearLayout textView_info_tag = (LinearLayout) v.findViewById(R.id.textView_info_tag);
            int itemHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.prod_height);
            LayoutParams params = new LayoutParams(-1, itemHeight);
            v.setLayoutParams(params);
            // Keep this argument order in step with the code that reads these sixteen views back
            // from the holder.
            holder = new GenericViewHolder(v, title, intro, type, price, stock, discountPrice, logo, addCart, useCoupon, useCode, activity_ico, number_reduce, number_laout, text_number, content_laout, textView_info_tag);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    protected Object[] onHandleHolder(int from, int step, Object rs) {
        ArrayList products = (ArrayList) rs;
        // A null or empty result gives null; 7 products give {7, holders}, with the count first.
        if ((null != products) && (!products.isEmpty())) {
            List dhs = this.fragment.buildDataHolders(products);
            return new Object[]{products.size(), dhs};
        } else {
            return null;
        }
    }

    @Override
    protected void onFailure(int statusCode) {
    }

    final ProdListFragment fragment;
}
