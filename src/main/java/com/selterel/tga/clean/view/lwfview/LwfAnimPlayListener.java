package com.selterel.tga.clean.view.lwfview;

import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;

/**
 * What the room hears from its LWF layer: a fire box shown (its type and the countdown, in
 * seconds, before it opens), a box or cake opened with its rewards, and an animation's event (the
 * event's index and its value).
 */
public interface LwfAnimPlayListener {

    void onFireBoxCountdown(int fireBoxType, int countDown);

    void onRewardOpened(RewardWithIndexBean rewardWithIndexBean, String fireBoxID);

    void onAnimEvent(String index, int content);
}
