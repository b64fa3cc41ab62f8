/*
 * Models one product category that can nest child categories of the same type, so the objects form
 * a tree of any depth. Ids are ints and default to 0, and the child list is null rather than empty
 * until setSubCategorys is given one.
 */
package com.ixrenor.caldarex.entity;

import java.util.ArrayList;

/**
 * 产品分类实体
 */
public class ProdCategory {
    private int categoryId;
    private int parentId;
    private int sortId;
    private String tag;
    private ArrayList<ProdCategory> subCategorys;
    private String icon;
    private String name;

    /**
     * Sets subCategorys to null explicitly, which matches its default. A leaf category therefore
     * reports null rather than an empty list, so code that iterates children must check for null
     * first.
     */
    public ProdCategory() {
        super();
        subCategorys = null;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSortId() {
        return sortId;
    }

    public ArrayList<ProdCategory> getSubCategorys() {
        return subCategorys;
    }

    public String getTag() {
        return tag;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSubCategorys(ArrayList<ProdCategory> subCategorys) {
        this.subCategorys = subCategorys;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
