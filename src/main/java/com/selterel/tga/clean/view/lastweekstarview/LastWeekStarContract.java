package com.selterel.tga.clean.view.lastweekstarview;

import com.selterel.basedomain.entity.clean.LuckyGiftBean;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.tga.clean.base.mvp.BaseView;

import java.util.List;

/**
 * What LastWeekStarPresenter shows on the last-week-star bar.
 */
public interface LastWeekStarContract extends BaseView {

    void showLuckyGift(LuckyGiftBean luckyGiftBean);

    void showWeekStars(List<WeekStarBean> weekStars);
}
