/*
 * Keeps the current login session in static fields, so every instance and every caller share a
 * single copy. Constructing an instance is only a way to write the name, the token and optionally
 * the score into that shared state; the other values are written only through the static setters.
 */
package com.ixrenor.caldarex.entity;

/**
 * 该类可以看做单例，以静态字段保存登录信息。
 */

public class LoginInfo {


	/**
	 * 用户ID
	 */
	static int UserID;
	/**
	 * 登录账号
	 */
	static String UserName;

	/**
	 * 用户的token
	 */
	static String UserToken;

	/**
	 * 账号的手机号
	 */
	static String Mobile;
	/**
	 * 账户鲁币
	 */
	static double Score;
	/** 登录注册时间 **/
	static String RegTime;
	/**
	 * 消息推送 pushtoke
	 */
	static String DeviceToken;

	/**
	 * Overwrites the shared name and token but leaves Score, UserID and the rest untouched, so
	 * values from an earlier login remain until they are set again.
	 */
	public LoginInfo(String userName, String userToken) {
		UserName = userName;
		UserToken = userToken;
	}

	public LoginInfo(String userName, String userToken, double score) {
		UserName = userName;
		UserToken = userToken;
		Score = score;
	}

	public static String getDeviceToken() {
		return DeviceToken;
	}

	public static String getMobile() {
		return Mobile;
	}

	public static String getRegTime() {
		return RegTime;
	}

	public static double getScore() {
		return Score;
	}

	public static int getUserID() {
		return UserID;
	}

	public static String getUserName() {
		return UserName;
	}

	public static String getUserToken() {
		return UserToken;
	}

	public static void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}

	public static void setMobile(String mobile) {
		Mobile = mobile;
	}

	public static void setRegTime(String regTime) {
		RegTime = regTime;
	}

	public static void setScore(double score) {
		Score = score;
	}

	public static void setUserID(int userID) {
		UserID = userID;
	}

	public static void setUserName(String userName) {
		UserName = userName;
	}

	public static void setUserToken(String userToken) {
		UserToken = userToken;
	}
}
