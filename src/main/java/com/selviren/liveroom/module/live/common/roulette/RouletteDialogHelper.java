/*
 * Static entry points that create and show the roulette dialog and the reward dialog. Each packs
 * its inputs into the arguments bundle that the dialog reads in onViewCreated.
 */
package com.selviren.liveroom.module.live.common.roulette;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class RouletteDialogHelper {

    /**
     * Shows the spin without a result listener.
     */
    public static DialogFragment popUpRouletteDialog(FragmentManager fm, ArrayList<RoulettePoolItem> poolItems, int rewardId) {
        return popUpRouletteDialog(fm, poolItems, rewardId, null);
    }
    public static DialogFragment popUpRouletteDialog(FragmentManager fm, ArrayList<RoulettePoolItem> poolItems, int rewardId,
                                                     RouletteDialog.IRouletteResultListener listener) {
        Bundle bundle = new Bundle();
        RouletteDialog fragment = new RouletteDialog();
        bundle.putSerializable(RouletteDialog.ARG_POOL, poolItems);
        // Stored as a Serializable Integer; RouletteDialog reads it back with getInt.
        bundle.putSerializable(RouletteDialog.ARG_REWARD_ID, rewardId);
        fragment.setArguments(bundle);
        // The listener lives only in the fragment instance, not in the bundle, so a fragment
        // recreated from saved state has none.
        fragment.setResultListener(listener);

        // The tags "roulette" and "reward" let callers find these fragments again through the
        // FragmentManager.
        fragment.show(fm, "roulette");
        return fragment;
    }

    public static DialogFragment popUpRewardDialog(FragmentManager fm, RoulettePoolItem reward) {
        Bundle bundle = new Bundle();
        RouletteRewardDialog fragment = new RouletteRewardDialog();
        bundle.putSerializable(RouletteRewardDialog.ARG_REWARD, reward);
        fragment.setArguments(bundle);

        fragment.show(fm, "reward");
        return fragment;
    }
}
