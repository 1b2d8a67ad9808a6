/*
 * Room screen that reads a room id from its arguments and asks GameRoomPresenter to load that
 * room's info once the activity is created. While the view is set up, it places a tab fragment and
 * a play-control fragment in the layout, and reuses either one if a child with that tag already
 * exists. The presenter comes from buildPresenter, which subclasses can override.
 */
package com.selterel.lzroom.game;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.selterel.livearch.fragment.MvpFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.lzroom.R;
import com.selterel.lzroom.game.playcontrol.PlayControlFragment;
import com.selterel.lzroom.tab.parent.ParentTabFragment;

public class GameRoomFragment extends MvpFragment implements GameRoomView {

    /**
     * Argument key that newInstance writes and onCreate reads.
     */
    private static final String PARAM_ROOM_ID = "com.selterel.lzroom.video.roomId";
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int roomId = 0;

    @Override
    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }
    /**
     * Passing the id through arguments lets it survive when the framework recreates the fragment.
     */
    public static GameRoomFragment newInstance(int roomId) {
        GameRoomFragment roomFragment = new GameRoomFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_ROOM_ID, roomId);
        roomFragment.setArguments(args);
        return roomFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            roomId = getArguments().getInt(PARAM_ROOM_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        loadRoom();
    }

    private void loadRoom() {
        // The cast requires the presenter to be a GameRoomPresenter, as buildPresenter makes it;
        // with no presenter, nothing loads.
        if (presenter != null) {
            ((GameRoomPresenter) presenter).loadRoomInfo(roomId);
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        addChildFragments();
    }

    private void addChildFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // After a restore, the child found here is kept instead of being added again, which would
        // duplicate it.
        Fragment fragment = fragmentManager.findFragmentByTag("parent_tab_fragment_tag");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = ParentTabFragment.newInstance();
            ft.replace(R.id.tab_container, fragment, "parent_tab_fragment_tag");
        }

        fragment = fragmentManager.findFragmentByTag("play_container_fragment_tag");
        if (fragment == null) {
            fragment = PlayControlFragment.newInstance();
            ft.replace(R.id.player_container, fragment, "play_container_fragment_tag");
        }
        // Both additions go out in one commit; if both children already exist, the transaction is
        // empty.
        ft.commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }


    /**
     * createPresenter delegates here, so subclasses can supply a different presenter.
     */
    protected GameRoomPresenter buildPresenter() {
        return new GameRoomPresenter(getLifecycle(), this);
    }
}
