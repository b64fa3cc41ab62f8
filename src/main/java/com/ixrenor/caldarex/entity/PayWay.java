package com.ixrenor.caldarex.entity;

/**
 * 余额支付 的实体类
 */

public class PayWay {

}
