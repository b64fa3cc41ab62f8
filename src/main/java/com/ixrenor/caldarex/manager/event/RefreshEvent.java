package com.ixrenor.caldarex.manager.event;

/**
 * 回到首页刷新跳转
 */
public class RefreshEvent {

}
