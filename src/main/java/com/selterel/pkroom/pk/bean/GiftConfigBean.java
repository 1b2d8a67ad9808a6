package com.selterel.pkroom.pk.bean;

/**
 * A gift as the PK overlay shows it, copied by the host room from its gift configuration.
 */
public class GiftConfigBean {
    private String name;
    private String title;
    private double costValue;
    private int costType;
    private String namedUser;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getCostValue() {
        return costValue;
    }

    public void setCostValue(double costValue) {
        this.costValue = costValue;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public String getNamedUser() {
        return namedUser;
    }

    public void setNamedUser(String namedUser) {
        this.namedUser = namedUser;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
