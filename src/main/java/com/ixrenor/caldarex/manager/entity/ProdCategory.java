/*
 * Serializable category node that nests children of its own type through subCategory, forming a
 * tree; both booleans default to false and carry display state.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProdCategory implements Serializable {
	public String categoryId;
	public String name;
	public String icon;
	public String sortId;
	public String outstanding;
	public String tag;
	public ArrayList<ProdCategory> subCategory;
	public String parentId;
	public boolean bgWhite = false;
	//主要针对一级分类
	public boolean isLeft = false;//true为选中 false为未选中，决定背景色
}
