package com.selterel.tga.clean.collegestar;

import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.tga.clean.base.mvp.MvpView;

import java.util.List;

/**
 * The college star ranking as its presenter feeds it.
 */
public interface CollegeStarView extends MvpView {

    void showRanks(List<HostPopularityInfo.RanksBean> ranks);

    void showSelfInfo(HostPopularityInfo.FavoriteBean favorite);

    void showEmpty();
}
