/*
 * Applies the server reply to a quantity change sent by ShopCartHolder. Status 3000 counts as
 * success: buyNumber moves by one in the requested direction, the stock flag is recomputed from
 * the requested quantity, the item is marked not deleted, a ShopCarRefreshEvent is posted, and the
 * count view shows the requested quantity. Other statuses show the server's message when it has
 * one, and a failed request shows a generic failure toast.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.event.ShopCarRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ShopCartQuantityCallback implements HttpCallback {
        final ShopCartHolder holder;
        final Context context;
        final boolean increase;
        final int quantity;
        final TextView countView;

        ShopCartQuantityCallback(ShopCartHolder holder, Context context, boolean increase, int quantity, TextView countView) {
            this.holder = holder;
            this.context = context;
            this.increase = increase;
            this.quantity = quantity;
            this.countView = countView;
        }

        @Override
        public void onFailure(Exception e) {
            Toast.makeText(context,"操作失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response) throws JSONException {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 3000) {
                if (increase) {
                    holder.shopCar.buyNumber += 1;
                } else {
                    // Linked promotional items whose counts are at or above the old main count are
                    // cut to one below it, before the main count drops. A main count of 2 with a
                    // linked count of 5 leaves the linked item at 1, which equals the new main
                    // count.
                    if (!holder.product.promType.equals("2")) {
                        ArrayList<ShopCar> proPro= holder.shopCar.product.promProducts;
                        if (proPro != null && !proPro.isEmpty()) {
                            for (int i = 0; i < proPro.size(); i++) {
                                ShopCar car = proPro.get(i);
                                if (holder.shopCar.buyNumber <= car.buyNumber) {
                                    car.buyNumber = holder.shopCar.buyNumber - 1;
                                }
                            }
                        }
                    }
                    if (holder.shopCar.checkBox_shoppcar) {
                        holder.shopCar.buyNumber -= 1;
                    } else {
                        holder.shopCar.buyNumber -= 1;
                    }
                }

                // Requesting 4 with a stock of 3 gives "true". The amount is cast to int, so any
                // fractional stock is truncated before the comparison.
                if (quantity <= (int) holder.product.amount) {
                    holder.shopCar.show_stock_less = "false";
                } else {
                    holder.shopCar.show_stock_less = "true";
                }

                holder.shopCar.isDelete = false;
                EventBus.getDefault().post(new ShopCarRefreshEvent());
                countView.setText(quantity + "");
            } else {
                if (json.has("message")) {
                    String message = json.getString("message");
                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
