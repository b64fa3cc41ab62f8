/*
 * Serializable cart holder: ShopCar lines, a total starting at 0.0 and an unchecked flag.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCarEntity implements Serializable {
	public ArrayList<ShopCar> shopCarList;
	public double allPirce=0.0;
	public boolean isCheck = false;
}
