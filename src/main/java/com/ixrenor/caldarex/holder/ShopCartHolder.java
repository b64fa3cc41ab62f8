/*
 * Binds one cart row and sends quantity changes to the server. onBindView stores the bound ShopCar
 * and its product in fields, shows the count, name and price, and attaches plus and minus
 * listeners that call updateBuyNumber. That method posts the token, record id, store id and target
 * count, and ShopCartQuantityCallback applies the reply. The listeners and callback read shopCar
 * and product from this holder when they run, so they see whichever item was bound last.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.ProductDetail;
import com.ixrenor.caldarex.manager.entity.ShopCar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

//购物车详情holder
public class ShopCartHolder extends DataHolder{
    ShopCar shopCar;
    ProductDetail product;
    public ShopCar cartItem;
    ArrayList<String> ids = new ArrayList<>();
    private GenericAdapter adapter;

    public ShopCartHolder(Object t, int layoutId, GenericAdapter adapter) {
        super(t, layoutId);
        this.adapter = adapter;
    }

    //修改购物车商品数量
    final void updateBuyNumber (Context context, String id, final int number, final TextView numberView, final boolean isIncrease) {
        String url = "https://api.store.example/v1/shopcart/changeBuyNum";
        // The store id comes from the defaultStore preferences and falls back to "1" when none is
        // saved.
        SharedPreferences preferences = context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        String STOREID = preferences.getString("STORE_ID", "1");//取出店铺id
        LinkedHashMap <String, String> params = new LinkedHashMap <> ();
        params.put("token", PrefUtil.getString("token"));
        params.put("recordId", id);
        params.put("shopId", STOREID);
        params.put("buyNum", number + "");
        // The request is asynchronous. The stored and displayed count change only in the callback,
        // which receives the direction and target count.
        HttpManager.getHttpsInstance(url).doAsynPost(url, params, new ShopCartQuantityCallback(this, context, isIncrease, number, numberView));
    }

    @Override
    public void onBindView(Context context, GenericViewHolder holder, int datasIndex, Object t) {
        View[] params = holder.getParams();
        TextView name = (TextView) params[0];
        TextView price = (TextView) params[1];
        TextView number = (TextView) params[2];
        ImageView increase = (ImageView) params[3];
        ImageView deince = (ImageView) params[4];
        shopCar = (ShopCar) t;//转为车的信息存放类
        product = shopCar.product;//保存商品信息

        number.setText(shopCar.buyNumber + "");//显示要买的数量

        if (!TextUtils.isEmpty(product.title)) {//显示商品名称
            name.setText(product.title);
        }

        String sPfirst = String.valueOf(product.original_price);//原始价格
        String sPlast = String.valueOf(product.price);//修改后价格

        // When the original and current prices match as strings, that price is shown in the yellow
        // top-font colour. Otherwise the current price is shown and the colour is left unchanged.
        if (sPfirst.equals(sPlast)) {
            price.setText("￥ " + sPfirst);//显示商品价格
            price.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
        } else {
            if (sPfirst != sPlast) {
                price.setText("￥ " + sPlast);//显示商品价格
            }
        }
        //加号监听器
        increase.setOnClickListener(new ShopCartIncreaseListener(this, context, number));
        //减号监听器
        deince.setOnClickListener(new ShopCartDecreaseListener(this, context, number));
    }
}
