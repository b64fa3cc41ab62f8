/*
 * Handles the server reply to a cart quantity change started from a ShopCarHolder row. Status 3000
 * counts as success: the local buy number moves by one in the requested direction, the
 * stock-shortage flag is recomputed from the requested quantity, the item is marked not deleted
 * and posted on the event bus, and the count view shows the new quantity. Any other status shows
 * the server's message when one is present, and a request failure shows a generic failure toast.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.manager.entity.ShopCar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

 class CartItemQuantityCallback implements HttpCallback {//购物车数量回调类
        final ShopCarHolder holder;
        final Context context;
        final boolean increase;
        final int quantity;
        final TextView countView;

        CartItemQuantityCallback(ShopCarHolder holder, Context context, boolean increase, int quantity, TextView countView) {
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
                if (increase) {//增长
                    holder.shopCar.buyNumber += 1;//新数量赋值
                } else {
                    // When decreasing a product whose promType is not 2, every linked promotional
                    // item whose count is at least the current main count is cut to one less than
                    // that count. Afterwards none of them exceeds the new main count. For example,
                    // a main count of 3 with linked counts 3 and 1 leaves the linked items at 2
                    // and 1.
                    if (!"2".equals(holder.product.promType)) {//是否为特价商品
                        ArrayList<ShopCar> proPro= holder.shopCar.product.promProducts;
                        if (proPro != null && !proPro.isEmpty()) {//遍历特价商品
                            for (int i = 0; i < proPro.size(); i++) {
                                ShopCar car = proPro.get(i);
                                if (holder.shopCar.buyNumber <= car.buyNumber) {
                                    car.buyNumber = holder.shopCar.buyNumber - 1;
                                }
                            }
                        }
                    }
                    // The main count drops only after the linked items are adjusted, because the
                    // loop compares against, and subtracts from, the old count.
                    if (holder.shopCar.checkBox_shoppcar) {//判断选中
                        holder.shopCar.buyNumber -= 1;
                    } else {
                        holder.shopCar.buyNumber -= 1;
                    }
                }//减少

                // The flag is the string "true" or "false" and is set from the requested quantity,
                // not from buyNumber; the stock amount is cast to int first.
                if (quantity <= (int) holder.product.amount) {//库存充足控制
                    holder.shopCar.show_stock_less = "false";
                } else {
                    holder.shopCar.show_stock_less = "true";
                }

                holder.shopCar.isDelete = false;//状态绑定为正常
                EventBus.getDefault().post(holder.shopCar);
                countView.setText(quantity + "");
            } else {
                if (json.has("message")) {
                    String message = json.getString("message");
                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
