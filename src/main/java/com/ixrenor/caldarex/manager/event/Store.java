/*
 * Serializable store bean holding an id and a name as strings.
 */
package com.ixrenor.caldarex.manager.event;

import java.io.Serializable;

/**
 * 店铺
 */
public class Store implements Serializable {
	public String storeId;
	public String storeName;
	

}
