/*
 * Plain holder for one int count, which defaults to 0.
 */
package com.ixrenor.caldarex.manager.entity;

public class ProdDetailsSize {
	
	public int mCurrentTotal;

}
