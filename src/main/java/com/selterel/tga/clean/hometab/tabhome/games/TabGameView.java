package com.selterel.tga.clean.hometab.tabhome.games;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The game tab as TabGamePresenter feeds it: the games as a list (SliderIcon), the hot games and
 * the banners for its head.
 */
public interface TabGameView extends ListView {

    void showRecommend(List<SliderIcon> recomLists);

    void showBannerAndIcons(List<SliderIcon> iconsLists, List<Banner> bannerLists);
}
