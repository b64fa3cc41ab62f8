/*
 * Holds one suggested product as four String fields, filled either at once by the four-argument
 * constructor or one by one through setters; nothing is validated.
 */
package com.ixrenor.caldarex.entity;

/**
 * description: 猜你喜欢 实体类
 */

public class Interested_Entity {
    private String proId;//商品id
    private String title;//简介
    private String url;//图片路径
    private String price;//产品价格

    public Interested_Entity() {
    }

    /**
     * All four parameters are Strings in the order id, title, url, price, so a swapped pair
     * compiles silently.
     */
    public Interested_Entity(String proId, String title, String url, String price) {
        this.proId = proId;
        this.title = title;
        this.url = url;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getProId() {
        return proId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
