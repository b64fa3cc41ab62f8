/*
 * Holds one delivery-range flag, which starts as true until set.
 */
package com.ixrenor.caldarex.manager.entity;

/**
 * 是否在配送范围内
 */
public class ArraiveShopData {
	
	public boolean flag=true;
}
