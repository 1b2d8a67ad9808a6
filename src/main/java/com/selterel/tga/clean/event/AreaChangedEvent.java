package com.selterel.tga.clean.event;

/**
 * Posted when the signed-in user's area was saved: its province and city.
 */
public class AreaChangedEvent {

    private final String province;
    private final String city;

    public AreaChangedEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
