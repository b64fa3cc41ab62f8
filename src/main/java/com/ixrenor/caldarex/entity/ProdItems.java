package com.ixrenor.caldarex.entity;

/**
 * 产品属性值：id, val (display name) and status ("0" selected, "1" selectable, "2" not available).
 */
public class ProdItems {

    private String id;
    private String val;
    private String status;

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is the only writable field; a selection changes it in place.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
