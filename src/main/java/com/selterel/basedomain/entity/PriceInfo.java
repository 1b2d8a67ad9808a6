package com.selterel.basedomain.entity;

public class PriceInfo {
    /**
     * price : 8
     * priceName : 大乱斗
     */

    public double price;
    /**
     * Public fields with no accessors. Callers read and write them directly.
     */
    public String priceName;
}
