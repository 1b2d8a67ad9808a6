package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * A discover list (hot, newest) as RecommendPresenter feeds it: pages of SuipaiStream, and the banners
 * that come with the first page.
 */
public interface RecommendView extends ListView {

    default void setBanners(List<Banner> banners, boolean isShowBanner) {
    }

    default void onBannersLoaded(List<Banner> banners, boolean isRefresh) {
    }
}
