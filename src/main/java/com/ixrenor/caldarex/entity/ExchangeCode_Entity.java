/*
 * Holds one redemption-code record as plain mutable fields, with a getter and setter for each and
 * no logic of its own. Every field except datasize is a String, so prices, flags and times are
 * kept as text and any arithmetic or date handling falls to the caller. An instance made with the
 * implicit no-argument constructor has every String null and datasize 0 until its setters run.
 */
package com.ixrenor.caldarex.entity;

/**
 * 兑换码记录实体
 */
public class ExchangeCode_Entity {

    /**
     * Has no comment of its own; it is stored as text like the rest and is null until setId is
     * called.
     */
    private String id;
    /** code_sn_2313123 */
    private String code_sn;
    /** WebApp-币转优惠券 */
    private String relevance_desc;
    /** 1 */
    private String type;
    /** 优惠券 */
    private String type_desc;
    /** 2299.02 */
    private String price;
    /** 0 */
    private String used;
    /**
     * 0000-00-00 00:00:00
     */
    private String expired_time;
    /**
     * 0-永久有效
     */
    private String expired;
    /**
     * 1492421482
     */
    private String create_time;
    /**
     * 进入者
     */
    private String shop_name;
    /**
     * The only numeric field; as a primitive int it reads 0 rather than null when never set, so a
     * zero cannot be told apart from an unset value.
     */
    private int datasize;

    public String getId() {
        return id;
    }

    public String getCode_sn() {
        return code_sn;
    }

    public String getRelevance_desc() {
        return relevance_desc;
    }

    public String getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    /**
     * Returns the price as the raw text it was given, such as the sample 2299.02; turning it into
     * a number is left to whoever reads it, and parsing throws on null or non-numeric text.
     */
    public String getPrice() {
        return price;
    }

    public String getUsed() {
        return used;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getExpired() {
        return expired;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getDatasize() {
        return datasize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode_sn(String code_sn) {
        this.code_sn = code_sn;
    }

    public void setRelevance_desc(String relevance_desc) {
        this.relevance_desc = relevance_desc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setDatasize(int datasize) {
        this.datasize = datasize;
    }

}
