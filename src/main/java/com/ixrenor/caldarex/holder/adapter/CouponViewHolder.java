/*
 * Caches the five text views of one coupon row so a recycled row skips findViewById;
 * CouponListAdapter fills them.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.widget.TextView;

class CouponViewHolder {
    final CouponListAdapter adapter;
    TextView priceView;
    TextView titleView;
    TextView dateView;
    TextView exchangeView;
    TextView useView;

    CouponViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}
