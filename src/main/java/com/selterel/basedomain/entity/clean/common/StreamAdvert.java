/*
 * Carries the fields of one advert attached to a stream: an ad value, its image, target, title,
 * type and a video url. All six are strings whose getters and setters store and return the value
 * unchanged with no defaults, so any field that is not set stays null.
 */
package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class StreamAdvert implements Serializable{
    private String ad;
    private String ad_image;
    private String ad_target;
    private String ad_title;
    private String ad_type;
    private String video_url;

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAd_target() {
        return ad_target;
    }

    public void setAd_target(String ad_target) {
        this.ad_target = ad_target;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
