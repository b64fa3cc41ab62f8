/*
 * Holds one attribute group of a product: three String descriptors plus a list of ProdItems, with
 * plain getters and setters and no checks.
 */
package com.ixrenor.caldarex.entity;

import java.util.List;

/**
 * 产品详情实体
 */
public class ProdDetails {

    /**
     * attr_id : 5
     * attr_nm : color
     * attr_simp : 颜色
     * items : []
     */
    private String attrId;
    private String attrNm;
    private String attrSimp;
    private List<ProdItems> items;

    public String getAttrId() {
        return attrId;
    }

    public String getAttrNm() {
        return attrNm;
    }

    public String getAttrSimp() {
        return attrSimp;
    }

    /**
     * Null until setItems runs; after that it returns the stored list itself, so changes made
     * through it show up in this object.
     */
    public List<ProdItems> getItems() {
        return items;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public void setAttrNm(String attrNm) {
        this.attrNm = attrNm;
    }

    public void setAttrSimp(String attrSimp) {
        this.attrSimp = attrSimp;
    }

    public void setItems(List<ProdItems> items) {
        this.items = items;
    }
}
