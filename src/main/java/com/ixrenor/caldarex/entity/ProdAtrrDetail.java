/*
 * Describes one specification attribute with its price, stock, id, name and option strings, and
 * can be serialized as a whole.
 */
package com.ixrenor.caldarex.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 规格属性实体类.
 */

public class ProdAtrrDetail implements Serializable {

    /**
     * 价格
     */
    private String price;
    /**
     * 库存
     */
    private String amount;
    /**
     * 线上id
     */
    private String online_id;
    /**
     * 格式名称
     */
    private String name;
    /**
     * 选项
     */
    private List<String > options = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getOnline_id() {
        return online_id;
    }

    /**
     * Returns the field itself, which starts as an empty ArrayList, so it is never null as
     * constructed and options can be added through it directly.
     */
    public List<String> getOptions() {
        return options;
    }

    public String getPrice() {
        return price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline_id(String online_id) {
        this.online_id = online_id;
    }

    /**
     * Replaces the list reference rather than copying it. Passing null makes getOptions return
     * null, and a non-serializable list would make serializing the whole object fail.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
