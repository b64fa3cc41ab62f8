/*
 * Event object carrying text plus a visibility flag that starts true.
 */
package com.ixrenor.caldarex.manager.event;

/**
 * MessageEvent 用于切换消息的显示与隐藏
 *
 */
public class MessageEvent {
    public String text;
    public boolean visible=true;//默认显示
}
