/*
 * Serializable user profile bean in which every field, including the totals and flags, is a
 * String, so counts such as couponTotal must be parsed before use in arithmetic.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

	public String sexName;
	public String level;
	public String imageUrl;
	public String account;
	public String birth;
	public String cardFlag;
	public String orangeFlag;
	public String collectFlag;
	public String nickName;
	public String integralTotal;
	public String collectTotal;
	public String couponTotal;
	public String integralFlag;
	public String userId;
	public String couponFlag;
	public String orangeTotal;
	public String cardTotal;

}
