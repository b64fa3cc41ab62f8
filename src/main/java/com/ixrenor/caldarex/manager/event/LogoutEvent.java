package com.ixrenor.caldarex.manager.event;

/**
 * 退出登录
 */
public class LogoutEvent {
}
