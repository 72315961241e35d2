/*
 * Holds one goods entry. Gson fills it from API JSON by matching field names, so the names follow
 * the server's keys. IndexDdqNewPresenterImpl builds entries by hand through the setters, which
 * cover neither cid nor invalid, so those fields stay 0 there.
 */
package com.cydevo.shoppingguide.model;

/**
 * One goods entry of every goods list; invalid is 1 for a favourite whose coupon is gone.
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private double price;
    private double coupon_value;
    private int sell_num;
    private int cid;
    /**
     * CollectPresenterImpl counts an item as invalid only when this is 1.
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getCid() {
        return cid;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCoupon_value(double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }
}
