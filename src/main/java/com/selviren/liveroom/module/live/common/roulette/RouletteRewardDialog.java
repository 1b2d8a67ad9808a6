/*
 * Shows the outcome of a spin in a dialog that can be dismissed. The prize comes from the
 * arguments bundle. onViewCreated finds the views and reads the prize, then shows either a
 * nothing-won view or a RouletteRewardHolder with the prize icon, description and count. The
 * confirm button and an outside touch both close the dialog.
 */
package com.selviren.liveroom.module.live.common.roulette;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selviren.liveroom.R;

public class RouletteRewardDialog extends AppCompatDialogFragment {
    public static final String ARG_REWARD = "reward";
    private RoulettePoolItem reward;

    View rewardLayout;
    View gainNothingView;
    View confirmView;
    private RouletteRewardHolder rewardHolder;

    public RouletteRewardDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_roulette_reward, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.roulette_dialog_bg);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rewardLayout = view.findViewById(R.id.rewardLayout);
        gainNothingView = view.findViewById(R.id.gainNothingView);
        confirmView = view.findViewById(R.id.confirmView);
        setupArgs();
        setupRewardView();
    }

    private void setupRewardView() {
        rewardHolder = new RouletteRewardHolder(rewardLayout);
        // 没有获得道具
        if (reward == null || reward.getType() == 0) {
            rewardHolder.setVisible(false);
            gainNothingView.setVisibility(View.VISIBLE);
        }
        // 获取道具
        else {
            rewardHolder.setVisible(true);
            gainNothingView.setVisibility(View.GONE);
            // The prize description, not its name, fills the holder's name view.
            rewardHolder.bindData(reward.getIcon(), reward.getDescription(), reward.getCount());

        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setupArgs() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ARG_REWARD)) {
            // Without this key, reward stays null and the nothing-won view is shown.
            reward = (RoulettePoolItem) arguments.getSerializable(ARG_REWARD);
        }
    }

}
