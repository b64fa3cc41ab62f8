/*
 * Event object carrying one int count, which defaults to 0.
 */
package com.ixrenor.caldarex.manager.event;

/**
 * CountEvent 跳转第几个fragment
 *
 */
public class CountEvent {
    public int count;
}
