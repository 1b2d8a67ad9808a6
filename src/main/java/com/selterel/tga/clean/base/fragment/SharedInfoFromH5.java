/*
 * Holds the title, content, image URL, page URL and room type of a share, readable only through
 * getters; there are no setters, and each field is null until assigned.
 */
package com.selterel.tga.clean.base.fragment;

public class SharedInfoFromH5 {

    private String shareTitle;
    private String shareContent;
    private String shareImgUrl;
    private String shareUrl;
    private String shareRoomType;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareRoomType() {
        return shareRoomType;
    }
}
