package com.ixrenor.caldarex.manager.event;

/**
 * 刷新购物车购物
 */
public class ShopCarRefreshEvent {

}
