/*
 * Serializable wrapper carrying one list of MyMessage records.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyMessageEntity implements Serializable {
	public ArrayList<MyMessage> list;
}
