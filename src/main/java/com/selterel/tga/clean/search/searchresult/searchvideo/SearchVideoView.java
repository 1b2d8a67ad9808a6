package com.selterel.tga.clean.search.searchresult.searchvideo;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The video results tab: the videos found are shown as a list page; the tab names its statistics type and follows the
 * result pager's page.
 */
public interface SearchVideoView extends ListView {

    String getType();

    void onPageChanged(int position);
}
