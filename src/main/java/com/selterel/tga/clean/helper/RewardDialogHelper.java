package com.selterel.tga.clean.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.selterel.tga.clean.view.roomtast.result.QtRoomRewardResultFragment;
import com.selterel.tga.clean.view.roomtast.result.RoomRewardResultFragment;
import com.selterel.tga.clean.view.roomtast.result.QtScreencastRewardResultFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the reward results of a push screen: one fire box's rewards, or the list of several opened
 * while the screen was away (shown together). A result already on screen is not stacked with another.
 */
public class RewardDialogHelper {
    private static final String LIST_TAG = "ScreencastRewardResultFragment";

    @Inject
    public RewardDialogHelper() {
    }

    /** One box's rewards (the birthday cake's when cake is true). */
    public void showReward(FragmentManager fm, List<RewardsBean> rewards, boolean cake) {
        if (fm == null || rewards == null || fm.isStateSaved()) {
            return;
        }
        QtRoomRewardResultFragment.getInstance().withRewards(rewards).withBirthReward(cake).toFragment()
                .show(fm, RoomRewardResultFragment.TAG);
    }

    /** @return true if the rewards are now on screen */
    public boolean showSingleReward(FragmentManager fm, List<RewardsBean> rewards) {
        if (fm == null || fm.isStateSaved() || isShowing(fm)) {
            return false;
        }
        showReward(fm, rewards, false);
        return true;
    }

    /** @return true if the list is now on screen */
    public boolean showRewardList(FragmentManager fm, List<RewardWithIndexBean> rewards) {
        if (fm == null || fm.isStateSaved() || isShowing(fm)) {
            return false;
        }
        QtScreencastRewardResultFragment.getInstance().withRewards(rewards).toFragment().show(fm, LIST_TAG);
        return true;
    }

    private boolean isShowing(FragmentManager fm) {
        Fragment single = fm.findFragmentByTag(RoomRewardResultFragment.TAG);
        Fragment list = fm.findFragmentByTag(LIST_TAG);
        return single != null && single.isAdded() || list != null && list.isAdded();
    }
}
