package com.selterel.tga.clean.contributelist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment;

/**
 * The room's rank panel (RankTabFragment: session and week contribution, loyal fans, week star) in a
 * half-screen dialog at the bottom, for the room and host it is made for.
 */
public class ContributeListDialog extends DialogFragment {

    private static final String ROOM_ID = "roomId";
    private static final String USER_ID = "userId";

    private RankTabFragment rankTabFragment;

    public static ContributeListDialog newInstance(int roomId, String userId) {
        ContributeListDialog dialog = new ContributeListDialog();
        Bundle args = new Bundle();
        args.putInt(ROOM_ID, roomId);
        args.putString(USER_ID, userId);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            rankTabFragment = new RankTabFragment();
            rankTabFragment.setRoomId(getArguments().getInt(ROOM_ID));
            rankTabFragment.setUserId(getArguments().getString(USER_ID));
            getChildFragmentManager().beginTransaction().add(view.getId(), rankTabFragment).commitNow();
        } else {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof RankTabFragment) {
                    rankTabFragment = (RankTabFragment) fragment;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // the panel loads the host's card and builds its tabs once shown (its first visible pass)
        if (rankTabFragment != null) {
            rankTabFragment.setUserVisibleHint(true);
        }
        // Bottom half of the screen, full width.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = getResources().getDisplayMetrics().heightPixels / 2;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /** The rank a room view holds (type 0: the day's), handed to the panel's list. */
    public void updateRankList(int type, java.util.List<com.selterel.basedomain.entity.clean.RankItem> rankItems) {
        if (rankTabFragment != null) {
            rankTabFragment.onRankDataLoaded(type, rankItems);
        }
    }
}
