package com.selviren.liveroom.module.live.common.contribution;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.selviren.liveroom.module.live.common.upgrade.DefaultAlertDialog;

/**
 * Explains the intimacy ranking of the contribution list.
 */
public class WhatFriendsRank {

    public static void show(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        new DefaultAlertDialog.Builder()
                .setMsg("亲密榜按观众在本房间送礼累积的亲密度排名，亲密度越高排名越靠前")
                .setRight("知道了")
                .setOnRightClickListener(new DefaultAlertDialog.OnAlertClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show(fm, "what_friends_rank");
    }
}
