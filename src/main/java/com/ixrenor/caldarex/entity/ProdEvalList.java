/*
 * Holds one product review together with an optional seller reply, with every value kept as a
 * String exactly as set and exposed through plain getters and setters. The score, the ids and the
 * reply flag are not parsed here, so callers convert them and must handle empty text, which the
 * sample shows for the reply fields.
 */
package com.ixrenor.caldarex.entity;

/**
 * 产品评论详情实体
 */
public class ProdEvalList {
    /**
     * is_reply : 0
     * id : 127691155178328065
     * reply_content :
     * product_name : ANSEL/安赛尔长裤袜花型105射染简易包装
     * reply_account :
     * product_id : 1
     * content : good
     * shop_id : 2
     * sku_id : 2
     * score : 5
     * account :
     * icon : null
     * timeline : 2016-06-11 16:10
     * reply_time :
     */

    private String is_reply;
    /**
     * Kept as text; an id as long as the sample exceeds the int range, so parsing it needs Long
     * rather than Integer.
     */
    private String id;
    private String reply_content;
    private String product_name;
    private String reply_account;
    private String product_id;
    private String content;
    private String shop_id;
    private String sku_id;
    /**
     * Text such as "5"; converting it with Integer.parseInt throws on an empty or null value.
     */
    private String score;
    private String account;
    /**
     * May hold text that reads null, as in the sample, which is not the same as a Java null
     * reference; a check for one misses the other.
     */
    private String icon;
    private String timeline;
    private String reply_time;

    public String getAccount() {
        return account;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw flag text; in the sample "0" goes with empty reply fields, and nothing here
     * keeps the flag and the reply fields consistent.
     */
    public String getIs_reply() {
        return is_reply;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getReply_account() {
        return reply_account;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getScore() {
        return score;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setReply_account(String reply_account) {
        this.reply_account = reply_account;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }
}
