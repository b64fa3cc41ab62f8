/*
 * Plain holder for a single total value kept as a string.
 */
package com.ixrenor.caldarex.manager.entity;

public class ProdAllDetails {
	public String total;
}
