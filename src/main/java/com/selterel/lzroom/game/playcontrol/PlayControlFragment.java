/*
 * Container fragment whose initView places a GamePlayerFragment, built with a fixed stream URL, in
 * the playerview slot of its layout.
 */
package com.selterel.lzroom.game.playcontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.selterel.livearch.fragment.BaseFragment;
import com.selterel.lzroom.R;

public class PlayControlFragment extends BaseFragment {

    public static PlayControlFragment newInstance() {
        return new PlayControlFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lzroom_frg_video_playcontrol;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        addPlayerFragment();
    }

    private void addPlayerFragment() {

        FragmentManager fragmentManager = getChildFragmentManager();
        // A player fragment restored under this tag is reused, so a restore never adds a second
        // player.
        Fragment fragment = fragmentManager.findFragmentByTag("video_fragment_tag");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = GamePlayerFragment.newInstance("http://gslb.miaopai.com/stream/DL44MdyvivViKTQxzJZX3raspEO-0Sh4.mp4");
            ft.replace(R.id.playerview, fragment, "video_fragment_tag");
        }
        // When the player fragment already exists, this commits an empty transaction.
        ft.commitAllowingStateLoss();
    }
}
