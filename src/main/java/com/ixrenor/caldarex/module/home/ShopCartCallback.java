/*
 * Rebuilds the cart state of ProdClassilyListFragment from a cart-list server reply. It first
 * empties the in-memory cart and the local Car table. On status 3000 it parses each item with
 * Gson, refills shopCars, selectedIds and the Car table, and sums quantities and subtotals. Those
 * sums set the badge, total price, checkout button and delivery-fee hint, and a new
 * ShopCartAdapter replaces the old one. A sticky CouponRefreshEvent ends each successful reply.
 */
package com.ixrenor.caldarex.module.home;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavilio.net.HttpCallback;
import com.google.gson.Gson;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.entity.Car;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopCartCallback implements HttpCallback {
   final ProdClassilyListFragment fragment;

   ShopCartCallback(ProdClassilyListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(String result) throws JSONException {
      if(this.fragment.shopCars.size() > 0) {
         this.fragment.shopCars.clear();
         this.fragment.selectedIds.clear();
      }

      // The local table is emptied before the status check, so a reply with another status leaves
      // the table empty while the views keep their old values.
      this.fragment.carDao.deleteAll();
      JSONObject object = new JSONObject(result);
      int code = object.getInt("status");
      // 3000: request succeeded
      if(code == 3000) {
         String carStr = object.getString("shopCartProducts");
         JSONArray carArray = new JSONArray(carStr);
         double sumPrice = 0.0D;
         int sumNumber = 0;

         // Every returned item is marked selected by adding its id to selectedIds, which the clear
         // button passes to the delete call.
         for(int i = 0; i < carArray.length(); ++i) {
            String itemStr = carArray.getString(i);
            ShopCar shopCar = (ShopCar)(new Gson()).fromJson(itemStr, (new ShopCartTypeToken(this)).getType());
            this.fragment.shopCars.add(shopCar);
            this.fragment.selectedIds.add(shopCar.id);
            Car car = new Car((Long)null, shopCar.product.online_id, shopCar.buyNumber, shopCar.id);
            this.fragment.carDao.insert(car);
            sumNumber += shopCar.buyNumber;
            // subtotal is parsed from a string: two items with subtotals "12.5" and "10" give a
            // sumPrice of 22.5.
            sumPrice += Double.valueOf(shopCar.subtotal).doubleValue();
         }

         if(this.fragment.shopCars.size() > 0) {
            this.fragment.carNumberView.setVisibility(View.VISIBLE);
            this.fragment.carIcon.setImageResource(R.drawable.shopping_cart_1);
            this.fragment.carNumberView.setText(sumNumber + "");
            this.fragment.sumPriceView.setText("共 ￥" + ImageHelper.formatPrice(sumPrice));
         } else {
            this.fragment.dialogLayout.setVisibility(View.GONE);
            this.fragment.carNumberView.setVisibility(View.GONE);
            this.fragment.carIcon.setImageResource(R.drawable.shopping_cart);
            this.fragment.sumPriceView.setText("暂无商品");
            this.fragment.dialogDismissed = true;
         }

         // A new adapter is created on every reply and filled from the just-rebuilt shopCars, so
         // the panel shows only this reply's items.
         this.fragment.shopCarAdapter = new ShopCartAdapter(this, this.fragment.getActivity());
         this.fragment.shopCarAdapter.addDataHolders(this.fragment.buildShopCarHolders(this.fragment.shopCars, this.fragment.shopCarAdapter));
         this.fragment.shopCarList.setAdapter(this.fragment.shopCarAdapter);
         double fee = object.getDouble("deliveryPrice");
         double base = object.getDouble("basePrice");
         // The hint shows the fee and the amount still needed to reach basePrice: a base of 30 and
         // a sumPrice of 22.5 give 7.5 before formatPrice.
         String hintStr = "配送费为:<font color=\"#aabb00\">￥" + fee + "</font> 元, 再消费<font color=\"#aabb00\">￥" + ImageHelper.formatPrice(base - sumPrice) + "</font> 元,免配送费";
         this.fragment.outsideMoneyView.setText(Html.fromHtml(hintStr));
         this.fragment.insideMoneyView.setText(Html.fromHtml(hintStr));
         // hintStr is reused for the checkout button text, which is shown only when the cart is
         // empty and the fee is non-zero.
         hintStr = "<font color=\"#aabb00\">￥" + base + "</font> 免配送费";
         if(this.fragment.shopCars.size() > 0) {
            this.fragment.checkoutView.setText("去购物车");
            this.fragment.checkoutView.setTextSize(18.0F);
            this.fragment.checkoutView.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.white));
            this.fragment.checkoutView.setBackgroundColor(this.fragment.getActivity().getResources().getColor(R.color.prodDetails_add_cart));
         } else {
            // The fee is cast to int, so a fee of 0.5 counts as zero here and in the visibility
            // check below.
            if((int)fee == 0) {
               this.fragment.checkoutView.setText("0元起送");
            } else {
               this.fragment.checkoutView.setText(Html.fromHtml(hintStr));
            }

            this.fragment.checkoutView.setTextSize(12.0F);
            this.fragment.checkoutView.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.pure_grey));
            this.fragment.checkoutView.setBackgroundColor(this.fragment.getActivity().getResources().getColor(R.color.class_shop_car_bg));
         }

         Animation anim;
         if((int)fee == 0) {
            this.fragment.outsideMoneyView.setVisibility(View.GONE);
            this.fragment.insideMoneyView.setVisibility(View.GONE);
         } else if(this.fragment.shopCars.size() > 0 && base > sumPrice) {
            if(this.fragment.outsideMoneyView.getVisibility() == View.GONE) {
               anim = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.alpha_out_anim);
               this.fragment.outsideMoneyView.startAnimation(anim);
               this.fragment.outsideMoneyView.setVisibility(View.VISIBLE);
               this.fragment.insideMoneyView.setVisibility(View.VISIBLE);
            }
         } else if(this.fragment.outsideMoneyView.getVisibility() == View.VISIBLE) {
            anim = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.alpha_hid_anim);
            this.fragment.outsideMoneyView.startAnimation(anim);
            this.fragment.outsideMoneyView.setVisibility(View.GONE);
            this.fragment.insideMoneyView.setVisibility(View.GONE);
         }

         // The event is posted sticky, so a subscriber that registers later still receives the
         // latest one.
         EventBus.getDefault().postSticky(new CouponRefreshEvent());
      }

   }

   @Override
   public void onFailure(Exception e) {
   }
}
