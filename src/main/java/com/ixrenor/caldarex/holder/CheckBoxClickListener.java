/*
 * Toggles a cart row's selection when its checkbox is clicked, but only while the holder's
 * selectedCar reports enough stock. The list is refreshed in every case. A promotional item
 * (promType 2) is unselected when it is selected or short of stock; otherwise both it and
 * selectedCar are selected. For any other item, unselecting also unselects every linked
 * promotional item of type 2. Any toggle is posted on the event bus before the adapter refreshes.
 */
package com.ixrenor.caldarex.holder;

import android.text.TextUtils;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.ShopCar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class CheckBoxClickListener implements View.OnClickListener {
    final ShopCarHolder holder;

    CheckBoxClickListener(ShopCarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // This is cleared on every click, even when the stock check below skips the toggle.
        holder.shopCar.isDelete = false;//为非删除状态
        if ("false".equals(holder.selectedCar.show_stock_less)) {//库存充足

            if (!TextUtils.isEmpty(holder.product.promType) && holder.product.promType.equals("2")) {//商品是特价商品
                if (holder.shopCar.checkBox_shoppcar || !"false".equals(holder.shopCar.show_stock_less)) {
                    holder.shopCar.checkBox_shoppcar = false;
                } else {
                    holder.shopCar.checkBox_shoppcar = true;
                    holder.selectedCar.checkBox_shoppcar = true;
                }
            } else {
                if (!holder.shopCar.checkBox_shoppcar) {//未选中
                    holder.shopCar.checkBox_shoppcar = true;
                } else {//取消后消除相关特价商品
                    holder.shopCar.checkBox_shoppcar = false;//消除本商品
                    ArrayList <ShopCar> proPro = holder.shopCar.product.promProducts;//特价商品列表
                    if (proPro != null && !proPro.isEmpty()) {
                        for (int i = 0; i < proPro.size(); i++) {//遍历特价商品
                            ShopCar proCar = proPro.get(i);
                            if (!TextUtils.isEmpty(proCar.product.promType) && proCar.product.promType.equals("2")) {//消除依赖商品
                                proCar.checkBox_shoppcar = false;
                            }
                        }
                    }
                }
            }
            EventBus.getDefault().post(holder.shopCar);
        }
        holder.adapter.notifyDataSetChanged();
    }
}//checkbox
