/*
 * Gson TypeToken subclass whose getType yields CouponPromitBean; subclassing captures the type
 * argument, and CouponListCallback builds one per coupon.
 */
package com.caldarex.helper;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.entity.CouponPromitBean;

class CouponTypeToken extends TypeToken<CouponPromitBean> {
    final CouponListCallback callback;

    CouponTypeToken(CouponListCallback typeParamCallback) {
        callback = typeParamCallback;
    }
}
