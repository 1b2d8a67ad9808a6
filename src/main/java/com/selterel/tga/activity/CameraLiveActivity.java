/*
 * Plays one live room full screen in a three-page vertical pager. The middle page is the live
 * fragment, and the outer pages show the cover images of the neighbouring rooms. Flipping to an
 * outer page asks RoomSwitcher for the previous or next room, and playRoom re-enters the live
 * fragment with that room's id and stream type. The room id and cover come from the saved bundle
 * or the launching intent. PlayerHelper pauses and resumes with the activity and requests screen
 * orientation. exitRoom releases the switcher, pager, fragment and player, then finishes.
 * onDestroy posts any TabRefreshEvent back on EventBus.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.selterel.utils.common.LogUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseCompatActivity;
import com.selterel.tga.clean.SuiPaiLive.SuiPaiLiveFragment;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.component.RoomSwitcher;
import com.selterel.tga.component.RoomSwitcher.RoomInfo;
import com.selterel.tga.component.RoomSwitcher.RoomSwitchListener;
import com.selterel.tga.event.RoomEvent;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.fragment.CameraLiveLoadFragment;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.utils.BitmapHelper;
import com.selterel.tga.view.VerticalViewPager;
import com.selterel.utils.common.DeviceUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.android.ObjectUtils;

import cn.calvavel.player.util.PlayerHelper;
import cn.calvavel.player.util.PlayerHelper.PlayerOrientationListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraLiveActivity extends BaseCompatActivity {

    /**
     * Saved in the bundle. An empty or null value is replaced by BitmapHelper.KEY_DEF before it
     * becomes the first room's cover.
     */
    protected String coverUrl;

    private VerticalViewPager viewPager;

    private SuiPaiLiveFragment liveFragment;

    private CameraLiveLoadFragment topFragment;

    private CameraLiveLoadFragment bottomFragment;


    private PlayerHelper player;

    private RoomSwitcher roomSwitcher;

    private String streamUrl;

    private String streamType;

    /**
     * Filled only from a saved bundle, with the tags of pages 0, 1 and 2 in that order, so the
     * fragments that already exist after recreation can be found again instead of duplicated.
     */
    private List<String> fragmentTags = new ArrayList<>();

    private boolean quickStart;

    /**
     * Zero means no room. Set from the URI query, the intent extra or the bundle, and overwritten
     * by playRoom on each successful room switch.
     */
    private int roomId;

    /**
     * Set by the back key, which already calls exitRoom, so onDestroy does not call it a second
     * time.
     */
    private boolean exitedByBack;

    private String jumpSource;

    /**
     * Read only from the intent. Some exits mark it finished, and onDestroy posts it if present.
     */
    private TabRefreshEvent tabRefreshEvent;

    /**
     * Last screenOrientation reported by the player, passed to the live fragment on each
     * configuration change.
     */
    private int orientation;

    @Override
    public void initView(Bundle savedInstanceState) {
        Logger.info("initCameraLiveActivity");
        configureWindow(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cameralive);
        pageName = "QNCameraLiveActivity";
        initToolbar((Toolbar) null);
        EventBus.getDefault().register(this);
        initViewPager();
        // A saved bundle takes priority and parseIntent is skipped, so after recreation
        // jumpSource, quickStart and tabRefreshEvent keep their defaults.
        if (savedInstanceState != null) {
            Log.e("bundle", "------------------");
            roomId = savedInstanceState.getInt("roomid", 0);
            coverUrl = savedInstanceState.getString("cover");

            String tag1 = savedInstanceState.getString("frag1");
            String tag2 = savedInstanceState.getString("frag2");
            String tag3 = savedInstanceState.getString("frag3");
            fragmentTags.add(tag1);
            fragmentTags.add(tag2);
            fragmentTags.add(tag3);

        } else {
            parseIntent();
        }
        RoomInfo roomInfo = new RoomInfo();
        coverUrl = TextUtils.isEmpty(coverUrl) ? BitmapHelper.KEY_DEF : coverUrl;
        roomInfo.setCover(coverUrl);
        roomInfo.setRoomId(roomId);
        Logger.info("---------------------roomId=====" + roomId);
        roomSwitcher = new RoomSwitcher(roomInfo);
        roomSwitcher.setOnRoomSwitchListener(roomSwitchListener);


        List<Fragment> fragments = new ArrayList<>();
        // The list holds three tags only when restored from a bundle. Otherwise every fragment
        // below is created new.
        if (fragmentTags != null && fragmentTags.size() == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            bottomFragment = (CameraLiveLoadFragment) fragmentManager.findFragmentByTag(fragmentTags.get(0));
            liveFragment = (SuiPaiLiveFragment) fragmentManager.findFragmentByTag(fragmentTags.get(1));
            topFragment = (CameraLiveLoadFragment) fragmentManager.findFragmentByTag(fragmentTags.get(2));
        }

        // Any fragment not found by its tag is created new, so the pager always receives three
        // fragments.
        if (topFragment == null) {
            topFragment = new CameraLiveLoadFragment();
        }
        if (bottomFragment == null) {
            bottomFragment = new CameraLiveLoadFragment();
        }
        if (liveFragment == null) {
            liveFragment = new SuiPaiLiveFragment();
        }

        // pages 0 and 2 show the neighbouring rooms, page 1 the playing one
        fragments.add(bottomFragment);
        fragments.add(liveFragment);
        fragments.add(topFragment);


        initPlayer();

        viewPager.setFragments(getSupportFragmentManager(), fragments);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER); // gone over edge shadow
        viewPager.setOnPageFlipListener(pageFlipListener);

        // Set on both restored and new fragment instances. Its onViewReady callback starts the
        // first playback.
        liveFragment.setListener(suiPaiListener);
        Logger.info("suipaiinitView" + liveFragment + "---" + suiPaiListener);


    }

    /**
     * Auto-rotate is off. The activity requests orientation itself in
     * playerListener.onOrientation.
     */
    private void initPlayer() {
        player = new PlayerHelper();
        player.attach(this);
        player.setAutoRotate(false);
        player.setPlayerListener(playerListener);
    }

    /**
     * For a VIEW intent the room id comes from the URI query. A value that NumberUtils.parseInt
     * reports as INVALID, for example "abc", becomes 0. Other intents supply the room id, jump
     * source and cover as extras. quick_start and the tab event are read in both cases.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                roomId = NumberUtils.parseInt(uri.getQueryParameter(ApiKeys.EXTRA_ROOM_ID));
                if (roomId == NumberUtils.INVALID) {
                    roomId = 0;
                }
            }
        } else {
            if (intent.hasExtra(ApiKeys.EXTRA_ROOM_ID)) {
                roomId = intent.getIntExtra(ApiKeys.EXTRA_ROOM_ID, 0);
            }
            if (intent.hasExtra(ApiKeys.KEY_FROM)) {
                jumpSource = intent.getStringExtra(ApiKeys.KEY_FROM);
            }
            if (intent.hasExtra(ApiKeys.EXTRA_PREVIEW)) {
                coverUrl = intent.getStringExtra(ApiKeys.EXTRA_PREVIEW);
            }
        }
        quickStart = intent.getBooleanExtra("quick_start", false);
        tabRefreshEvent = intent.hasExtra(TabRefreshEvent.TAG) ? (TabRefreshEvent) intent.getSerializableExtra(TabRefreshEvent.TAG) : null;
    }

    private void initViewPager() {
        viewPager = (VerticalViewPager) findView(R.id.vertical_viewpager);
    }


    /**
     * Stores the tags of the pager's three pages in page order, which initView uses to look up the
     * same fragment instances after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("roomid", roomId);
        outState.putString("cover", coverUrl);
        outState.putString("frag1", viewPager.getFragmentTag(0));
        outState.putString("frag2", viewPager.getFragmentTag(1));
        outState.putString("frag3", viewPager.getFragmentTag(2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is set while resumed and cleared in onPause. The player is null
        // after exitRoom, hence the checks here and in onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (player != null) {
            player.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (player != null) {
            player.pause();
        }

    }

    /**
     * When the switcher's neighbours change, page 0 shows the down room's cover and page 2 shows
     * the top room's cover.
     */
    private RoomSwitchListener roomSwitchListener = new RoomSwitchListener() {
        @Override
        public void onRoomsChanged(RoomInfo topRoom, RoomInfo downRoom) {
            Logger.verbose("downRoom:" + downRoom.getCover());
            Logger.verbose("topRoom:" + topRoom.getCover());
            bottomFragment.setCover(downRoom.getCover());
            topFragment.setCover(topRoom.getCover());
        }
    };


    private VerticalViewPager.OnPageFlipListener pageFlipListener = new VerticalViewPager.OnPageFlipListener() {
        int pageIndex;

        @Override
        public void onFlipStarted() {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onFlipStopped() {
        }

        @Override
        public void onPageSelected(int position) {
            pageIndex = position;
            if (liveFragment != null) {
                liveFragment.leaveRoom(false);
            }

            if (position == 0) {
                RoomInfo roomInfo = roomSwitcher.previousRoom();
                playRoom(roomInfo);
            } else if (position == 2) {
                RoomInfo roomInfo = roomSwitcher.nextRoom();
                playRoom(roomInfo);
            }
        }

    };


    /**
     * A null room is ignored. Conversion errors are only printed, and play still runs with
     * whatever was assigned before the failure. For example, a non-numeric room id leaves
     * streamType updated but roomId still holding the previous room. The room's stream is loaded
     * by its id.
     */
    private void playRoom(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        try {
            streamType = roomInfo.getStreamType();
            roomId = Integer.valueOf(roomInfo.getRoomId().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes true here, while the first entry in onViewReady passes false. streamUrl is passed
        // unchanged.
        liveFragment.enterRoom(true, streamUrl, roomId, streamType);
    }

    SuiPaiLiveFragment.SuiPaiLiveListener suiPaiListener = new SuiPaiLiveFragment.SuiPaiLiveListener() {
        @Override
        public void onViewReady() {
            // First playback: the room from the intent or bundle.
            liveFragment.enterRoom(false, streamUrl, roomId, streamType);
            if (player != null) {
                player.resume();
            }
        }

        @Override
        public void onRoomExit(boolean userExit, int roomId) {
            // Only a room the user leaves switches room. Otherwise the tab event is just marked
            // finished.
            if (userExit) {
                if (liveFragment != null) {
                    liveFragment.leaveRoom(false);
                }
                // Uses the callback's roomId parameter, which shadows the field, to ask the
                // switcher for the room to play next.
                RoomInfo roomInfo = roomSwitcher.switchRoom(roomId);
                playRoom(roomInfo);
            } else {
                if (!ObjectUtils.isNull(tabRefreshEvent)) {
                    tabRefreshEvent.setFinish(true);
                }
            }
        }

        @Override
        public void onCloseClick(View v) {
            // A close from the search source gets its own close animation. Any other view id marks
            // the tab event finished. Every click ends in exitRoom.
            int id = v.getId();
            switch (id) {
                case R.id.ib_close:
                    if ("search".equals(jumpSource)) {
                        overridePendingTransition(R.anim.activity_close_enter_in, R.anim.activity_close_enter_out);
                    }
                    break;
            }
            if (id != R.id.ib_close) {
                if (!ObjectUtils.isNull(tabRefreshEvent)) {
                    tabRefreshEvent.setFinish(true);
                }
            }
            exitRoom();
        }
    };



    /**
     * Called from the close button, the back key, onNewIntent and onDestroy. The live fragment is
     * left with full release (true).
     */
    public void exitRoom() {
        BitmapHelper.getInstance().cleanLruCache();
        if (roomSwitcher != null) {
            roomSwitcher.release();
        }
        if (viewPager != null) {
            viewPager.release();
        }
        if (liveFragment != null) {
            liveFragment.leaveRoom(true);
        }

        if (player != null) {
            player.release();
            // The listener is dropped and detached, and the player is nulled, so onResume, onPause
            // and onConfigurationChanged skip it afterwards.
            playerListener = null;
            player.setPlayerListener(null);
            player = null;
        }
        finish();
    }


    /**
     * In mode 0 a portrait screen turns landscape: screenOrientation 90 gives REVERSE_LANDSCAPE,
     * and any other value, for example 270, gives LANDSCAPE. In mode 1 a landscape screen turns
     * portrait. The screen is left as it is when it already matches.
     */
    PlayerOrientationListener playerListener = new PlayerOrientationListener() {
        @Override
        public void onError(String errorStr) {
            super.onError(errorStr);
            Logger.verbose("CameraLiveActivity||" + errorStr);

        }

        @Override
        public void onOrientation(int mediaPlayMode, int screenOrientation) {
            CameraLiveActivity.this.orientation = screenOrientation;
            Logger.verbose("onOrientation:mediaPlayMode:" + mediaPlayMode + "orientation:" + screenOrientation);
            int orientation = getResources().getConfiguration().orientation;
            if (mediaPlayMode == 0) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (screenOrientation == 90)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    else
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (mediaPlayMode == 1) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the first back key-down, with repeat count 0, exits the room and consumes the
        // event. Every other key event goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            exitedByBack = true;
            exitRoom();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        // Skipped when the back key already ran exitRoom. The tab event is posted so subscribers
        // see its finish flag, and unregistering pairs with the register call in initView.
        if (!exitedByBack) {
            exitRoom();
        }

        if (!ObjectUtils.isNull(tabRefreshEvent)) {
            EventBus.getDefault().post(tabRefreshEvent);
            LogUtils.log("退出时TabRefreshEvent:" + tabRefreshEvent.isFinish());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Maps portrait to screen mode 1 and landscape to screen mode 0, the same values
        // onOrientation receives as mediaPlayMode.
        if (player != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                Logger.verbose("onConfigurationChanged：竖屏");
                player.setScreenMode(1);
            } else {
                player.setScreenMode(0);
                Logger.verbose("onConfigurationChanged：横屏");
            }
        }
        if (liveFragment != null) {
            liveFragment.onConfigChanged(newConfig,orientation);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A room id of 0, or the room already playing, is ignored. For example, playing 12 with an
        // intent for 34 tears down this screen and starts a new one for 34. NEW_TASK is needed
        // because the start uses the application context rather than an activity.
        int roomId = intent.getIntExtra(ApiKeys.EXTRA_ROOM_ID, 0);
        Logger.debug("onNewIntent=" + roomId);
        if (roomId != 0 && roomId != this.roomId) {
            exitRoom();
            intent.setClass(this, CameraLiveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().getApplicationContext().startActivity(intent);
            setIntent(intent);
            this.finish();
        }
    }

    /**
     * True only when the app is in the foreground, the top tracked activity is this class, and the
     * given id is non-zero and equals its room id. So roomId 0 always gives false.
     */
    public static boolean isRoomPlaying(int roomId) {
        Activity activity = ActivityTracker.getTopActivity();
        if (DeviceUtils.isAppForeground(App.getInstance()) && activity != null && activity instanceof CameraLiveActivity) {
            return roomId != 0 && roomId == ((CameraLiveActivity) activity).getRoomId();
        } else {
            return false;
        }
    }

    public int getRoomId() {
        return roomId;
    }


    /**
     * Delivered on the main thread for each posted RoomEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent roomEvent) {
        if (roomEvent.getType() == 0) {

        }
    }


}
