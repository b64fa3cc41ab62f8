/*
 * Holds a cached product id, count and total price with plain accessors.
 */
package com.ixrenor.caldarex.entity;

public class ProdsCache {
    private int prid_id;
    private int prod_num;
    private Double prod_sum_price;

    public int getPrid_id() {
        return prid_id;
    }

    public int getProd_num() {
        return prod_num;
    }

    /**
     * Returns null when unset, because the field is a boxed Double; assigning that to a primitive
     * double throws NullPointerException on unboxing.
     */
    public Double getProd_sum_price() {
        return prod_sum_price;
    }

    public void setPrid_id(int prid_id) {
        this.prid_id = prid_id;
    }

    public void setProd_num(int prod_num) {
        this.prod_num = prod_num;
    }

    public void setProd_sum_price(Double prod_sum_price) {
        this.prod_sum_price = prod_sum_price;
    }
}
