package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.basedomain.entity.clean.SportTab;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The sport agenda (its tabs) and its match lists as their presenters feed them. Each screen
 * overrides the calls it handles.
 */
public interface SportMatchListView extends ListView {

    default void onSportTabLoaded(SportTab tab) {
    }

    default void onSportTabFailed() {
    }

    /** A list of matches; refresh: it replaces the list shown. */
    default void showData(List data, boolean refresh) {
    }

    /** The host of the match at postion is followed (1) or not (0) now. */
    default void updateFollowStatus(int postion, int followStatus) {
    }

    default void showToast(String msg) {
    }

    /** The days the list covers ("start至end"). */
    default void notifyTitle(String title) {
    }
}
