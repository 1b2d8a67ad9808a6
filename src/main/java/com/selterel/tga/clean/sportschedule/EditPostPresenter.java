package com.selterel.tga.clean.sportschedule;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The sport schedule's screen as its presenter sees it: the rooms of an event's matches as the
 * list, the follow answers, and the sign-in a follow needs.
 */
public interface EditPostPresenter extends ListView {

    void onSubUpdated(boolean updateLocalOnly, boolean flag, int position);

    void setSubCount(int attentionCount);

    void showToast(String msg);

    void showBanners(List<Banner> cleanBanners);

    /** A follow needs a signed-in user: opens the sign-in. */
    void addFootView();
}
