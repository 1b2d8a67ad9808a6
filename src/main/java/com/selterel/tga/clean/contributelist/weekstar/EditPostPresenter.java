package com.selterel.tga.clean.contributelist.weekstar;

import com.selterel.basedomain.entity.clean.WeekStarBean;

import java.util.List;

/** What WeekStarPresenter shows on the week-star tab. */
public interface EditPostPresenter {

    void showWeekStars(List<WeekStarBean> list);

    void onLoadFailed();
}
