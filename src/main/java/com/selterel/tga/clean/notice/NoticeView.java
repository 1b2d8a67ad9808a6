package com.selterel.tga.clean.notice;

import com.selterel.basedomain.entity.clean.NoticeInfo;

/**
 * What the notice presenter sees of the notice screen.
 */
public interface NoticeView {

    /** Shows the notices as banner pages, titles naming them; none closes the screen. */
    void showNotices(NoticeInfo noticeInfo, String[] titles);
}
