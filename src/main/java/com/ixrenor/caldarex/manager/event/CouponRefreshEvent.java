package com.ixrenor.caldarex.manager.event;

/**
 * 刷新优惠券刷新
 */
public class CouponRefreshEvent {

}
