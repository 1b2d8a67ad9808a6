package com.selterel.tga.clean.hometab.tabfollow;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The "more" stream list as RecommendPresenter feeds it: pages of streams, and the answers to a
 * row's follow tap (position is the row).
 */
public interface SubscribeView extends ListView {

    void onFollowSuccess(int position, int followStatus, int status);

    void onUnfollowSuccess(int position, int status);

    void onFollowFailed(String errorMsg, int status, int position);

    void onRequestError(int errorCode, String errorMsg);
}
