package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class RoomActInfo implements Serializable {
    private String imageHeight;

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }
    private String imageWeight;

    public String getImageWeight() {
        return imageWeight;
    }

    public void setImageWeight(String imageWeight) {
        this.imageWeight = imageWeight;
    }
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
