package com.selterel.tga.clean.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selterel.basedomain.entity.clean.HostMissionEntity;
import com.selterel.tga.R;

/**
 * The rewards of the host's challenge stage, one row per item (name and count), under the tasks
 * of the challenge panel.
 */
public class ChallengeRewardFragment extends Fragment {

    public static ChallengeRewardFragment newInstance(HostMissionEntity.Rewards rewards) {
        Bundle args = new Bundle();
        args.putSerializable("rewards", rewards);
        ChallengeRewardFragment fragment = new ChallengeRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.challenge_reward_fragment, container, false);
        HostMissionEntity.Rewards rewards = (HostMissionEntity.Rewards) getArguments().getSerializable("rewards");
        if (rewards != null && rewards.getItems() != null) {
            for (HostMissionEntity.Rewards.Item item : rewards.getItems()) {
                TextView row = new TextView(inflater.getContext());
                row.setText(item.getName() + " x" + item.getCount());
                list.addView(row);
            }
        }
        return list;
    }
}
