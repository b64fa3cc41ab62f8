/*
 * Shows Aty_Prod_list's SKU rows with title, price and image, and gives each row a cart button
 * that calls addToCart with that row's product. addToCart asks the API to add one unit. On status
 * 3000 it updates the activity's shared cart state (cartCount, totalPrice, selectedList),
 * refreshes the count and total texts and plays the cart animation.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldarex.helper.ImageHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.entity.OrderProduct;

import java.util.List;

import org.json.JSONObject;

/**
 * SKU rows of Aty_Prod_list; the cart button adds one unit and updates the screen's count and total.
 */
class ProdListAdapter extends BaseAdapter {
    final Aty_Prod_list activity;
    final Context context;
    final List prods;

    ProdListAdapter(Aty_Prod_list activity, Context context, List prods) {
        this.activity = activity;
        this.context = context;
        this.prods = prods;
    }

    @Override
    public int getCount() {
        return prods.size();
    }

    @Override
    public Object getItem(int position) {
        return prods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prod_list_item, null);
        }
        // Declared final so the click listener below captures this row's product.
        final OrderProduct op = (OrderProduct) prods.get(position);
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(op.getTitle());
        ((TextView) convertView.findViewById(R.id.txtPrice)).setText("￥" + op.getPrice());
        ImageHelper.load((SimpleDraweeView) convertView.findViewById(R.id.imgLogo), op.getImagesUrl());
        ImageView addCart = (ImageView) convertView.findViewById(R.id.button_addCart);
        // The listener is replaced on every bind, so a recycled row never adds the product it
        // showed before.
        addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(op);
            }
        });
        return convertView;
    }

    /**
     * Adds one unit of the SKU to the cart; without a stored token the login screen opens.
     */
    final void addToCart(OrderProduct op) {
        // An empty or missing token in the activity's userInfo preferences counts as not logged
        // in.
        String token = activity.userInfo.getString("USER_TOKEN", "");
        if ("".equals(token)) {
            activity.startActivity(new Intent(activity, Aty_Login.class));
            return;
        }
        try {
            // Always adds a quantity of 1 of this SKU in the activity's store.
            JSONObject json = new ShopApi().addToCart(token, op.getSkuId(), 1, activity.storeId);
            if (json == null) {
                activity.showToast(activity.getString(R.string.public_server_exception));
            } else if (json.getInt("status") == 3000) {
                activity.cartCount += 1;
                // The total is a running sum of unit prices, e.g. 12.5 plus a price of "3.0" gives
                // 15.5, which formatPrice then renders.
                activity.totalPrice = activity.totalPrice + Double.parseDouble(op.getPrice());
                activity.selectedList.add(op);
                activity.prodNumText.setText(activity.cartCount + "");
                activity.sumPriceText.setText(ImageHelper.formatPrice(activity.totalPrice));
                activity.cartAnimIcon.setVisibility(View.VISIBLE);
                activity.cartAnimIcon.startAnimation(activity.cartAnim);
            } else {
                // A failure shows the reply's "error" field, or an empty string when it is absent.
                activity.showToast(json.optString("error"));
            }
        } catch (Exception e) {
            // A reply without an int "status" makes getInt throw; the exception is only logged.
            e.printStackTrace();
        }
    }
}
