/*
 * Captures Response<ArrayList<ShopCar>> for Gson, keeping the element type erasure would lose.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.Response;
import com.ixrenor.caldarex.manager.entity.ShopCar;

import java.util.ArrayList;

final class ShopCarListToken extends TypeToken<Response<ArrayList<ShopCar>>> {
}
