package com.selterel.tga.clean.hometab.allsteam;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * A stream list as StreamPresenter feeds it: pages of streams through the list calls, and the banners that come
 * with a page.
 */
public interface AllStreamView extends ListView {

    void onBannersLoaded(List<Banner> banners, boolean firstPage);
}
