/*
 * Entity with a Long id, a name, an int status and a brand, managed by CarDao and registered in
 * AppDaoSession; the id is a Long so it can be null.
 */
package com.ixrenor.caldarex.greendao.entity;

public class Car {
    private Long id;
    private String name;
    private int status;
    private String brand;

    public Car(Long id, String name, int status, String brand) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.brand = brand;
    }

    /**
     * The no-arg constructor lets an empty object be filled afterwards through the setters.
     */
    public Car() {
    }

    public String getName() {
        return this.name;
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

    public Long getId() {
        return this.id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getStatus() {
        return this.status;
    }

    public String getBrand() {
        return this.brand;
    }
}
