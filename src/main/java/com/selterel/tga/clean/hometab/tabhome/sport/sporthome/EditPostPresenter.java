package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The sport tab as CommentPresenter feeds it: the tab's data (null when it failed), and the answers
 * to a match reservation (reserve, cancel) for the banner's button at position.
 */
public interface EditPostPresenter extends ListView {

    void onSportHomeLoaded(SportHomeData data);

    /** tag: the match is reserved now (1); reservableNumber: the host's matches the user has reserved. */
    void onReserveSuccess(int position, int tag, int reservableNumber);

    void onReserveFailed(int position, String message);

    void onCancelSuccess(int position, int tag);

    /** state: the server's answer code (2: the match was not reserved). */
    void onCancelFailed(String message, int state, int position);

    /** The tab loads once more when it shows again; a tab that always loads on showing does nothing. */
    default void refreshPageOnce() {
    }

    /** The content, without a loading, error or empty state over it. */
    void showDefaultStatus();

    /** The first load is in: the loading state gives way to the content. */
    default void hideLoadingView() {
        showDefaultStatus();
    }
}
