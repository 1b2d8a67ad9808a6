/*
 * Hosts a single ComVideoFragment in R.id.room_container, built from the launch intent's extras,
 * and keeps any fragment already registered under the same tag instead of adding a second one. The
 * back key is handled here. Once per press it either finishes the activity in portrait or switches
 * a landscape screen to portrait, so the video leaves full screen before the page can be closed.
 * The activity supplies its own LifecycleRegistry on demand. Its two main-thread subscriber
 * methods turn LoginEvent and SubEvent into DataViewEvent actions, with the activity as context.
 */
package com.selterel.tga.clean.comvideo;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;

import com.selterel.basedomain.event.LoginEvent;
import com.selterel.comvideo.data.statics.PageStatics;
import com.selterel.comvideo.logic.DataViewEvent;
import com.selterel.comvideo.video.ComVideoFragment;
import com.selterel.lzutils.java.ClickUtils;
import com.selterel.livearch.utils.ScreenUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComVideoActivity  extends BaseActivity implements LifecycleRegistryOwner {

    // obtain a new instance (on the first getLifecycle(): the activity's constructor already asks for it)
    LifecycleRegistry lifecycleRegistry;

    // 页面Fragment实例tag，部分系统在内存重启activity时，可以恢复之前的Fragment
    String fragmentTag = "video_fragment_tag";

    @Override
    public String getClassName() {
        return PageStatics.Pages.comVideo.getPageName();
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_com_video);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(fragmentTag);
        // The fragment is built on every call but committed only when findFragmentByTag finds
        // nothing. After a restore, the recovered fragment stays and this new instance is
        // discarded. commitAllowingStateLoss lets the replace go through even if state was already
        // saved.
        ComVideoFragment videoFragment = ComVideoFragment.Factory.newInstance(getIntent().getExtras());
        if (fragment == null) {
            manager.beginTransaction()
                    .replace(R.id.room_container, videoFragment, fragmentTag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is consumed here, returning true without
        // calling super. Every other event goes to the default dispatch, including the back key's
        // ACTION_UP and its repeats.
        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {
            // When ClickUtils.isFastClick(1000L) reports true, the press is swallowed: it is still
            // consumed, but nothing happens.
            if (!ClickUtils.isFastClick(1000L)) {
                handleBackPress();
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    private void handleBackPress() {
        // If the screen reports neither portrait nor landscape, the press does nothing.
        if (ScreenUtils.isPortrait(this)) { // 竖屏时退出页面
            finish();
        } else if (ScreenUtils.isLandscape(this)) { //横屏

            // 切换到竖屏，视频窗口化
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }


    @Override
    public LifecycleRegistry getLifecycle() {
        // Once created, the same registry is returned on every later call.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginEvent event) {
        // Login type 0 maps to action 2003 and type 1 to action 2005; any other type is ignored.
        if (event.getType() == 0) {
            DataViewEvent.Companion.eventAction(this, 2003);
        } else if (event.getType() == 1) {
            DataViewEvent.Companion.eventAction(this, 2005);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSubEvent(final SubEvent event) {
        if (event != null && event.isSub()) {
            // Only events with isSub true are forwarded, and the room id string is turned into an
            // int with StringUtil.toInt first.
            DataViewEvent.Companion.eventSubAction(this, StringUtil.toInt(event.getRoomId()));
        }
    }
}
