/*
 * Starts the category lookup for a coupon when its use button is tapped, using the coupon's first
 * related id.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.view.View;

import com.ixrenor.caldarex.entity.CouponPromitBean;

class CouponUseClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final CouponPromitBean couponPromitBean;

    CouponUseClickListener(CouponListAdapter adapter, CouponPromitBean couponPromitBean) {
        this.adapter = adapter;
        this.couponPromitBean = couponPromitBean;
    }

    @Override
    public void onClick(View v) {
        // A coupon without related ids does nothing on tap; ids after the first are ignored.
        if (couponPromitBean.relevanceIds.size() != 0) {
            //跳转分类界面通知分类侧滑选中左侧的分类
            String Id = couponPromitBean.relevanceIds.get(0);
            adapter.loadCategory(Id);
        }
    }
}
