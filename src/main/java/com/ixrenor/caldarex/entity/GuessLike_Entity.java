/*
 * Holds one recommended product as a set of String fields, with a getter and setter each and only
 * the implicit constructor. Prices, stock amount and ids are kept as text exactly as set, so
 * formatting, comparison and arithmetic happen elsewhere, and any field read before its setter
 * runs is null.
 */
package com.ixrenor.caldarex.entity;

public class GuessLike_Entity {
    /**
     * Kept as text, so two ids match only when their strings are equal; "07" and "7" count as
     * different.
     */
    private String sku_id;
    private String detail_url;
    private String amount;
    private String category_id;
    /**
     * Stored separately from price and never compared with it here, so nothing enforces which of
     * the two is larger.
     */
    private String original_price;
    /**
     * 标题
     */
    private String title;
    private String intro;
    private String images_url;
    /**
     * 金额
     **/
    private String price;
    /**
     * Text like the other ids; sorting by it as a String puts "10" before "9", so a numeric order
     * needs parsing first.
     */
    private String sort_id;
    /**
     * 元/米
     */
    private String unit;

    /**
     * 商品优惠券编号
     */
    private String useCouponCode;
    /**
     * 限量提醒
     */
    private String stockLabel;

    public String getAmount() {
        return amount;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getImages_url() {
        return images_url;
    }

    public String getIntro() {
        return intro;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSort_id() {
        return sort_id;
    }

    public String getStockLabel() {
        return stockLabel;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUseCouponCode() {
        return useCouponCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public void setStockLabel(String stockLabel) {
        this.stockLabel = stockLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUseCouponCode(String useCouponCode) {
        this.useCouponCode = useCouponCode;
    }
}
