package com.selterel.tga.clean.userspace.playback;

import com.selterel.basedomain.entity.clean.PlaybackEntity.PlaybackItemEntity;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * A room's recorded broadcasts; the owner may recommend one (it goes first) or delete them.
 */
public interface PlaybackView extends ListView<PlaybackItemEntity> {

    /** isSuccess is the new recommended state of the item at position. */
    void onRecommendResult(boolean isSuccess, int position);

    void onRecommendError();

    void onRecommendFailed(int code, String message);

    void onDeleteSuccess(int position);

    void onDeleteError();

    void onDeleteFailed(int code, String message);

    /** How many of the room's records the site forbade (the owner sees a banner). */
    void showForbiddenTip(int forbiddenRecordsCount);
}
