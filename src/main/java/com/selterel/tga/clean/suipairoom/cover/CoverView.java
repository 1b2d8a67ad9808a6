package com.selterel.tga.clean.suipairoom.cover;

/**
 * A blurred cover page of the phone-camera room's pager: the room above or below the current one.
 */
public interface CoverView {

    void setCoverUrl(String coverUrl);

    String getCoverUrl();
}
