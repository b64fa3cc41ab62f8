/*
 * Holds a single boolean flag, false until set.
 */
package com.ixrenor.caldarex.manager.entity;

/**
 * 自动提货判断
 */
public class ShopCarStaffType {
	
	public boolean flag;//是否是自动提货

}
