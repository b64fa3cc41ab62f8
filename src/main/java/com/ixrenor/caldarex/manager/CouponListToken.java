/*
 * Captures Response<ArrayList<MyCoupon>> for Gson, keeping the element type erasure would lose.
 */
package com.ixrenor.caldarex.manager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.manager.entity.MyCoupon;
import com.ixrenor.caldarex.manager.entity.Response;

import java.util.ArrayList;

final class CouponListToken extends TypeToken<Response<ArrayList<MyCoupon>>> {
}
