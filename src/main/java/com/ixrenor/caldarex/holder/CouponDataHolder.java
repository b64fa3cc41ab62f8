/*
 * Binds one coupon entry to a list row. It reads nine views from the view holder's params array in
 * a fixed order and fills the texts from the coupon's fields. The expired image shows only when
 * expired equals "true", and the coupon type picks the background and the amount text. The casts
 * require params to hold exactly these view types in this order.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.MyCoupon;

//优惠卷详情holder
public class CouponDataHolder extends DataHolder {

    public CouponDataHolder(Object t, int layoutId) {
        super(t, layoutId);
    }
    @Override
    public void onBindView(Context context, GenericViewHolder holder, int datasIndex, Object t) {
        View[] params = holder.getParams();
        RelativeLayout layout = (RelativeLayout)params[0];//背景布局
        ImageView over = (ImageView) params[1];//放置过期图片
        TextView num = (TextView) params[2];//面额
        TextView type = (TextView) params[3];//种类
        TextView counts = (TextView) params[4];//数目
        TextView prod = (TextView) params[5];//关联
        TextView shop = (TextView) params[6];//适用商店内容
        TextView used = (TextView) params[7];//使用方法
        TextView times = (TextView) params[8];//使用时间

        MyCoupon coupon = (MyCoupon) t;
        type.setText(coupon.type_desc);
        counts.setText("x "+coupon.available_num);
        prod.setText(coupon.relevance_desc);
        shop.setText(coupon.shop_name);
        used.setText(coupon.form);
        times.setText(coupon.expired_time);

        // Any other value, including null, hides the image.
        if("true".equals(coupon.expired))
        {
            over.setVisibility(View.VISIBLE);
        }else {
            over.setVisibility(View.GONE);
        }
        // Type 1 uses its own background and shows the relevance text. Types 2 and 3 show the
        // price after a yuan sign. Any other type shows the relevance text. A null type throws,
        // because a switch on a String calls hashCode.
        switch (coupon.type)
        {
            case "1":
                layout.setBackgroundResource(R.drawable.coupon_bac1);
                num.setText(coupon.relevance_desc);
                break;
            case "2":
                layout.setBackgroundResource(R.drawable.coupon_bac3);
                num.setText("￥"+coupon.price);
                break;
            case "3":
                layout.setBackgroundResource(R.drawable.coupon_bac3);
                num.setText("￥"+coupon.price);
                break;
           default:
                layout.setBackgroundResource(R.drawable.coupon_bac3);
                num.setText(coupon.relevance_desc);
                break;
        }
    }
}
