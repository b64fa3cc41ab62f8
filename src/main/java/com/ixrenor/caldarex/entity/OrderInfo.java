/*
 * Collects one order's summary values together with the list of its goods, as plain fields with
 * getters and setters and no logic. The count and pay type are ints, while state, time and price
 * stay as text, so a state is matched as the string "10" rather than the number 10.
 */
package com.ixrenor.caldarex.entity;

import java.util.List;

/**
 * description: 全部订单 -- 装配
 */

public class OrderInfo {

//    "order_state: '11',
//	order_time: '2017-3-29',
//	order_price: '115.00',
//	order_buynumber: '2',
//	order_number: '1490774918678343'"

    /**
     * 订单状态 -1 已取消, 0 待付款, 10 待发货, 11已发货已付款, 30 未评价, 31 已评价
     */
    private String orderState;

    /**
     * 下单时间
     */
    private String orderTime;

    /**
     * 订单金额
     */
    private String orderPrice;

    /**
     * 购买的总数
     */
    private int orderBuyNumber;

    /**
     * 订单编号
     */
    private String orderNumber;

    /**
     * 订单支付类型 1-余额支付(该类型可能已不再使用); 2-支付宝付款; 3-微信付款; 4-银行转账
     */
    private int orderPayType;

    /**
     * 物流状态
     */
    private String orderDeliveryTime;
    /**
     * Has no comment of its own; it is stored and returned as text and is null until set.
     */
    private String orderPayDesc;


    /**
     * 该订单下的所有商品信息
     */
    private List<ProdsList> list_goods;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing goods through it
     * changes this order; it is null until setList_goods is called.
     */
    public List<ProdsList> getList_goods() {
        return list_goods;
    }

    public int getOrderBuyNumber() {
        return orderBuyNumber;
    }

    public String getOrderDeliveryTime() {
        return orderDeliveryTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPayDesc() {
        return orderPayDesc;
    }

    /**
     * A primitive int, so an order whose pay type was never set reports 0, which is none of the
     * pay type codes listed on the field.
     */
    public int getOrderPayType() {
        return orderPayType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setList_goods(List<ProdsList> list_goods) {
        this.list_goods = list_goods;
    }

    public void setOrderBuyNumber(int orderBuyNumber) {
        this.orderBuyNumber = orderBuyNumber;
    }

    public void setOrderDeliveryTime(String orderDeliveryTime) {
        this.orderDeliveryTime = orderDeliveryTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPayDesc(String orderPayDesc) {
        this.orderPayDesc = orderPayDesc;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
