package com.selterel.basedomain.entity.clean;

/**
 * An area (a province or a city) with its area code.
 */
public class AreaBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
