/*
 * Shows one live room as a vertical pager of three pages: a cover fragment at each end and the
 * room fragment in the middle. Launch arguments are injected into the package fields in
 * initComponent. initData then builds the three fragments, or after a restore looks them up by
 * their saved tags, and hands them to the pager. The center fragment reports reload, back and
 * room-change requests through a listener that forwards them to SuipaiPresenter, and pager
 * callbacks do the same for page changes. On destroy, the TabRefreshEvent received at launch is
 * posted back on EventBus with any finish flag set in the meantime.
 */
package com.selterel.tga.clean.suipairoom;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.event.FinishActivityEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.suipairoom.basic.BasicView;
import com.selterel.tga.clean.suipairoom.basic.SuipaiBasicFragment;
import com.selterel.tga.clean.suipairoom.cover.CoverView;
import com.selterel.tga.clean.suipairoom.cover.SuipaiCoverFragment;
import com.selterel.tga.net.ApiConstants;
import com.selviren.liveroom.view.VerticalViewPager;
import com.selterel.utils.android.ActivityStateManager;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuipaiActivity extends MvpActivity implements SuipaiView {

    @BindView(R.id.vertical_viewpager)
    VerticalViewPager viewPager;
    private SuipaiBasicFragment basicFragment;
    private SuipaiCoverFragment rightCoverFragment;
    private SuipaiCoverFragment leftCoverFragment;
    /**
     * The fields without private are written by QtSuipaiActivity.inject, which is in the same
     * package.
     */
    TabRefreshEvent event;
    int roomId;
    String videoCover;
    String streamTypes;
    String streamId;
    /**
     * Read by getPresenter and createPresenter, and cast to SuipaiPresenter at each use.
     */
    SuipaiPresenter presenter;
    boolean subscribe;
    /**
     * Holds the three fragment tags only when restoring; buildFragments takes the lookup path only
     * when its size is exactly three.
     */
    private List<String> fragmentTags = new ArrayList<>();

    @Override
    public CoverView getCoverView(boolean isRight) {
        return ensureCoverFragment(isRight);
    }

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public BasicView getBasicView() {
        return ensureBasicFragment();
    }

    @Override
    public void initComponent() {
        // Intent arguments are written into the fields here, before the sub-component injection
        // runs.
        QtSuipaiActivity.inject(this);
        createSubComponent().inject(this);
    }

    public SuipaiPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_suipai);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        // Tags the screen with the room id, so roomId 42 gives "room_42"; it uses whatever roomId
        // holds at this point.
        setUmengTag(String.format("room_%s",roomId));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On a fresh start, a view intent can replace the injected roomId with the room id query
        // parameter of its URI; a missing or non-numeric parameter makes parseInt throw, the
        // exception is caught, and roomId keeps its injected value.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    try {
                        roomId = Integer.parseInt(data.getQueryParameter(ApiConstants.ROOM_ID));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // On restore, roomId and cover come from the saved state, with roomId defaulting to 0,
            // and the three page tags are queued so buildFragments finds the existing fragments.
            roomId = savedInstanceState.getInt("roomid", 0);
            videoCover = savedInstanceState.getString("cover");
            String tag1 = savedInstanceState.getString("frag1");
            String tag2 = savedInstanceState.getString("frag2");
            String tag3 = savedInstanceState.getString("frag3");
            fragmentTags.add(tag1);
            fragmentTags.add(tag2);
            fragmentTags.add(tag3);
        }
        List<Fragment> fragments = buildFragments();
        // Pages follow the list order, so indices 0, 1 and 2 match the tags saved in
        // onSaveInstanceState.
        viewPager.setFragments(getSupportFragmentManager(), fragments);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("roomid", roomId);
        outState.putString("cover", videoCover);
        // Saves the pager's tag for each of the three pages so the recreated activity can find the
        // restored fragments instead of creating new ones.
        outState.putString("frag1", viewPager.getFragmentTag(0));
        outState.putString("frag2", viewPager.getFragmentTag(1));
        outState.putString("frag3", viewPager.getFragmentTag(2));
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        viewPager.setOnPageFlipListener(new VerticalViewPager.OnPageFlipListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            // Forwards the new page index to the presenter, and when scrolling settles the center
            // fragment's room is cleared.
            @Override
            public void onPageScrollChanged(final int i) {
                ((SuipaiPresenter) presenter).onPageSelected(i);
            }

            @Override
            public void onMainPagePause() {

            }

            @Override
            public void onPageScrollStateIdel() {
                ensureBasicFragment().clearRoom();
            }

            @Override
            public void onMainPageResume() {

            }
        });
    }

    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Exactly three tags means a restore; any other count builds new fragments through the
        // ensure methods.
        if (fragmentTags == null || fragmentTags.size() != 3) {
            SuipaiCoverFragment firstCoverFragment = ensureCoverFragment(false);
            SuipaiBasicFragment centerFragment = ensureBasicFragment();
            centerFragment.setRoomListener(listener);
            SuipaiCoverFragment lastCoverFragment = ensureCoverFragment(true);
            fragments.add(firstCoverFragment);
            fragments.add(centerFragment);
            fragments.add(lastCoverFragment);
        } else {
            FragmentManager fManager = getSupportFragmentManager();
            // The chained assignment stores each found fragment in its field, so later ensure
            // calls return these instances instead of creating new ones.
            SuipaiCoverFragment firstCoverFragment = leftCoverFragment = (SuipaiCoverFragment) fManager.findFragmentByTag(fragmentTags.get(0));
            SuipaiBasicFragment centerFragment = basicFragment = (SuipaiBasicFragment) fManager.findFragmentByTag(fragmentTags.get(1));
            centerFragment.setRoomListener(listener);
            SuipaiCoverFragment lastCoverFragment = rightCoverFragment = (SuipaiCoverFragment) fManager.findFragmentByTag(fragmentTags.get(2));
            fragments.add(firstCoverFragment);
            fragments.add(centerFragment);
            fragments.add(lastCoverFragment);
        }
        return fragments;
    }

    /**
     * Created with the activity, so it already exists when initData attaches it to the center
     * fragment in either branch of buildFragments.
     */
    private BasicFragmentListener listener = new BasicFragmentListener() {
        @Override
        public void onReload() {
            // Presenter visibility follows the injected subscribe flag before the room reloads
            // with the current room id, cover, stream id and stream types.
            ensureBasicFragment().setPresenterVisible(subscribe);
            ((SuipaiPresenter) presenter).loadRoom(roomId, videoCover, streamId, streamTypes);
        }

        @Override
        public void onBack() {
            if (presenter != null) {
                ((SuipaiPresenter) presenter).onExit();
            }
            // The presenter, when present, gets its exit call before the activity finishes.
            finish();
        }

        @Override
        public void onRoomChanged(int newRoomId) {
            // When the presenter reports that the change was not loaded, the launch event is
            // marked finished, and onDestroy later posts it with that flag.
            boolean changeLoaded = ((SuipaiPresenter) presenter).changeRoom(newRoomId);
            if (!changeLoaded && event != null) {
                event.setFinish(true);
            }
        }
    };

    /**
     * Fullscreen hides the status bar; otherwise the layout still extends under the bar but the
     * bar stays visible.
     */
    public void setImmersive(boolean immersive) {
        if (immersive) {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            //退出全屏
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen-on flag is set while in the foreground and cleared in onPause, so the device
        // can sleep while this screen is hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, sending the object that came with the launch
        // arguments back to EventBus subscribers.
        if (event != null) {
            EventBus.getDefault().post(event);
            Logger.debug("退出时TabRefreshEvent:" + event.isFinish());
        }
        ActivityStateManager.getInstance().clear(3);
        super.onDestroy();
    }

    /**
     * Creates the center fragment on first use; the event is passed once at creation, so a later
     * change to the event field does not reach an existing fragment.
     */
    public SuipaiBasicFragment ensureBasicFragment() {
        if (basicFragment == null) {
            basicFragment = new SuipaiBasicFragment();
            basicFragment.setTabRefreshEvent(event);
        }
        return basicFragment;
    }

    /**
     * Keeps one cover fragment per side, chosen by isRight, and creates each on its first request.
     */
    public SuipaiCoverFragment ensureCoverFragment(boolean isRight) {
        if (isRight) {
            if (rightCoverFragment == null) {
                rightCoverFragment = new SuipaiCoverFragment();
            }
            return rightCoverFragment;
        } else {
            if (leftCoverFragment == null) {
                leftCoverFragment = new SuipaiCoverFragment();
            }
            return leftCoverFragment;
        }

    }

    @Override
    public void setScrollEnabled(boolean enable) {
        viewPager.setScanScroll(enable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Arguments come only from the new intent, through the same getArgs lookup used for
        // injection; the activity's own fields are not rewritten here.
        QtSuipaiActivity.ArgsData argsData = QtSuipaiActivity.getArgs(intent);
        Logger.debug("onNewIntent= roomid=" + argsData.getRoomId());
        // A request for the room already shown is ignored; otherwise the current room is cleared
        // and the presenter takes the new arguments.
        if (presenter != null && !((SuipaiPresenter) presenter).isCurrentRoom(argsData.getRoomId())) {
            ensureBasicFragment().clearRoom();
            ((SuipaiPresenter) presenter).updateArgs(argsData);
        }
    }

    /**
     * Delivered on the main thread; the activity closes only when the event's finish flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent event){
        if (event.isFinish()){
            finish();
        }
    }
}
