/*
 * Entity with a Long id, a name and an int status, managed by CouponDao and registered in
 * AppDaoSession alongside Car.
 */
package com.ixrenor.caldarex.greendao.entity;

public class Coupon {
    private Long id;
    private String name;
    private int status;

    public Coupon(Long id, String name, int status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The no-arg constructor lets an empty object be filled afterwards through the setters.
     */
    public Coupon() {
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }
}
