/*
 * Holds one item at checkout with its amount, price, buy count, coupon details, a promotion type
 * and a low-stock label, all as Strings with plain accessors. Quantities and prices are text
 * exactly as set, so a line total such as the sample's 5 × 23.86 = 119.30 would have to be
 * computed after parsing.
 */
package com.ixrenor.caldarex.entity;

/**
 * 结账商品
 */
public class ProdsBuyList {

    /**
     * id : 102
     * title : 200D纯单句双色条纹甩开绣花娃娃衫
     * amount : 677
     * price : 23.86
     * original_price : 0
     * images_url :
     * sku_id : 3
     * prod_buynum : 5
     */

    private String id;
    private String title;
    /**
     * Kept as text; nothing here compares it with prod_buynum, so a buy count above it is stored
     * without complaint.
     */
    private String amount;
    private String price;
    private String original_price;
    private String images_url;
    private String sku_id;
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
     * 如果有校验不同商品类型的，添加的字段 promType: 1：钱仓库商品（鲁币兑换
     */
    private String prom_type;
    /**
     * "剩😆👍"限量标签
     */
    private String show_stock_less;

    public String getAmount() {
        return amount;
    }

    /**
     * Distinct from useCouponCode: this returns the coupon's code, while useCouponCode holds a
     * separate usability value. Swapping the two getters compiles but reads the wrong field.
     */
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

    /**
     * Returns the raw type text; only the value 1 is described on the field, and any other value
     * is stored unchanged.
     */
    public String getProm_type() {
        return prom_type;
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

    public void setProm_type(String prom_type) {
        this.prom_type = prom_type;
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

    public void setUseCouponCode(String useCouponCode) {
        this.useCouponCode = useCouponCode;
    }
}
