package com.selterel.tga.clean.hometab.tabhome.entertainment;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * A home tab of sections (mobile games, entertainment) as CommentPresenter feeds it: its sections
 * through the list calls, and its head (banners, icons).
 */
public interface EditPostPresenter extends ListView {

    void setHeadData(List<Banner> banners, List<SliderIcon> sliderIcons, boolean isRefresh);
}
