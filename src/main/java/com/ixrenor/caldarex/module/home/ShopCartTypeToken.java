package com.ixrenor.caldarex.module.home;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.ShopCar;

// Gson type token for a single cart item
class ShopCartTypeToken extends TypeToken<ShopCar> {
   /**
    * The callback is kept only as a field; Gson reads just the generic ShopCar type.
    */
   ShopCartTypeToken(ShopCartCallback shopCartCallback1) {
      this.shopCartCallback = shopCartCallback1;
   }

   final ShopCartCallback shopCartCallback;
}
