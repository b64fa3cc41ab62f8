/*
 * Holds one checkout item with the same price, amount, count, coupon and low-stock fields as
 * ProdsBuyList, plus a source type and no promotion type field, all as Strings with plain
 * accessors. It shares no supertype with ProdsBuyList, so code that handles both must treat the
 * two types separately.
 */
package com.ixrenor.caldarex.entity;

/**
 * b2c商品.
 */

public class ProdsBuyList_B2C {

    /**
     * id : 1
     * type : 2
     * title : 卡梅拉蛋糕卷奶油蛋糕店生日蛋糕面包零食 经典原味6枚独立小包装
     * amount : 122
     * price : 22.36
     * original_price : 0
     * images_url :
     * sku_id : 339
     * prod_buynum : 1
     * coupon_desc :
     * useCouponCode : 0
     * show_stock_less: 1
     */

    private String id;
    /**
     * B2c商品的来源
     */
    private String type;
    private String title;
    private String amount;
    /**
     * Price as text, such as 22.36; multiplied by the sample buy count of 1 it gives 22.36, but
     * parsing to double may not keep cents exact.
     */
    private String price;
    private String original_price;
    private String images_url;
    private String sku_id;
    /**
     * Count as text, like the sample's 1; Integer.parseInt throws on empty text, so a numeric
     * total needs a guard.
     */
    private String prod_buynum;
    /**
     * 优惠券名称
     */
    private String coupon_desc;
    /**
     * 商品优惠券编号
     */
    private String couponCode;
    /**
     * 该优惠券能否使用，调用客户端之前商品页返回回来的结果，收银台直接返回调用
     */
    private String useCouponCode;

    /**
     * "剩😆👍"限量标签
     */
    private String show_stock_less;

    public String getAmount() {
        return amount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public String getId() {
        return id;
    }

    public String getImages_url() {
        return images_url;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getProd_buynum() {
        return prod_buynum;
    }

    public String getShow_stock_less() {
        return show_stock_less;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the source value as text, such as the sample "2"; no values are checked here.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns text like the sample's "0"; this field is separate from couponCode, which holds the
     * coupon's code itself.
     */
    public String getUseCouponCode() {
        return useCouponCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProd_buynum(String prod_buynum) {
        this.prod_buynum = prod_buynum;
    }

    public void setShow_stock_less(String show_stock_less) {
        this.show_stock_less = show_stock_less;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseCouponCode(String useCouponCode) {
        this.useCouponCode = useCouponCode;
    }
}
