package com.selterel.tga.clean.usercard;

import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.tga.data.entity.UserType;

/**
 * What the user card shows of its presenter's answers.
 */
public interface UserCardView {
    void showLoading();

    void showError();

    /** roomRole: the viewer's role in the room; targetRole: the card user's. */
    void onCardLoaded(UserCardEntity cardInfo, String hideGoldCost, UserType roomRole, UserType targetRole);

    void onFollowSuccess(int status, int fansCount);

    void showToast(String content);

    void onUnfollowSuccess(int fansCount);

    void onFollowFailed(String msg, int errorCode);

    void dismissCard();
}
