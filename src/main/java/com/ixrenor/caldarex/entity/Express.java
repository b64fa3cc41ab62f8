/*
 * Carries one logistics entry as three independent String fields with plain accessors and no
 * validation or formatting; each stays null until its setter is called, and nothing ties the date
 * and time fields together.
 */
package com.ixrenor.caldarex.entity;

/**
 * description: 物流信息类.
 */

public class Express {
    private String ftime;//日期
    private String strContent;//完整路径
    private String strTime;//时间

    public String getFtime() {
        return ftime;
    }

    public String getStrContent() {
        return strContent;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }
}
