package com.selterel.tga.clean.hometab.tabfollow;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.tga.clean.hometab.tabhome.TabHomePresenter;

import java.util.List;

/**
 * The follow tab as TabFollowPresenter feeds it: the followed streams (one HomeStream with id "0")
 * or the recommended sections, further pages of the followed streams, and the message icon.
 */
public interface TabFollowView extends ListView, TabHomePresenter.TabHomeView {

    void onDataLoaded(List<HomeStream> homeStream);

    /** A load's answer; null when it failed. */
    void onDataRefreshed(List<HomeStream> homeStream);

    void onStreamsLoaded(List<Stream> streams);

    void onLoadingChanged(boolean isLoading);

    /** Whether the followed streams have a further page. */
    void setSubscribeRefreshing(boolean refreshing);

    void onStateChanged(boolean state);
}
