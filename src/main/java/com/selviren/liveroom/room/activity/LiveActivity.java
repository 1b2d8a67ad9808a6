/*
 * Hosts a live room in a three-page vertical pager. The middle page is the LiveFragment playing
 * the stream, and the top and bottom pages are cover fragments showing the images of the first and
 * third stream records. Intent extras become the presenter's initial stream info.
 * updateFragmentList refreshes the covers and enables swiping only when the presenter allows it.
 * Page flips, back presses and orientation requests are all guarded by the link-mic state, and
 * finish clears room data and releases shared resources.
 */
package com.selviren.liveroom.room.activity;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.NetworkChangedReceiver;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.OnRoomScreenSwitchListener;
import com.selviren.liveroom.room.ReloadActivity;
import com.selviren.liveroom.module.live.pull.container.LiveCoverFragment;
import com.selviren.liveroom.room.fragment.LiveFragment;
import com.selviren.liveroom.view.VerticalViewPager;

import java.util.Arrays;

public class LiveActivity extends ReloadActivity<LivePresenter> implements LifecycleRegistryOwner {

    LifecycleRegistry lifecycleRegistry;

    @Override
    public LifecycleRegistry getLifecycle() {
        // Made on first use: the activity's base class asks for it while it is being constructed.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    VerticalViewPager mPager;
    /**
     * Fixed pager order: index 0 and 2 are covers and index 1 is the live fragment. initView hands
     * the array to the pager as initFragmentList filled it.
     */
    Fragment[] mFragmentList = new Fragment[3];

    LiveFragment mFragment = null;
    private NetworkChangedReceiver mNetworkReceiver;

    /**
     * Set by the live fragment's screen-switch listener; true in full-screen play mode.
     */
    private boolean fullScreen = false;



    /**
     * Read from the intent. When it is non-empty, finish posts a tab refresh event with it.
     */
    private String selterelEventID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YoyoExt.getInstance().getProxy().onCreate(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keep-screen-on lasts until onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RoomModel.getInstance().setPageIndexInHalf(0);
        // Paired with unRegisterNetworkReceiver in onDestroy.
        registerNetworkReceiver();
        // Paired with detach in finish.
        YoyoExt.getInstance().getProxy().attach(this);
        YoyoExt.getInstance().getYoyoAgent().registerShotScreenListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        YoyoExt.getInstance().getProxy().onDestory(this);
        YoyoExt.getInstance().getYoyoAgent().releaseShotScreen();
        unRegisterNetworkReceiver();
    }

    @Override
    protected void initArgs() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFitsSystemWindows(false);
        setStatusBarTintColor(Color.TRANSPARENT);
        // Builds the fragment array that initView later passes to the pager.
        initFragmentList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_bk);
        mPager = (VerticalViewPager) findViewById(R.id.room_pager);
        mPager.setFragments(getSupportFragmentManager(), Arrays.asList(mFragmentList));
        mPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPager.setOnPageFlipListener(flipListener);
        // Swiping starts disabled. updateFragmentList or a play-mode change turns it on only when
        // the presenter allows it.
        mPager.setScanScroll(false);
    }

    void initFragmentList() {

        Intent intent = getIntent();

        mFragment = new LiveFragment();
        mFragment.addOnScreenSwitchListener(new OnRoomScreenSwitchListener() {
            @Override
            public void onPlayMode(final boolean playMode) {
                // Records the new mode, then asks the presenter again whether the pager may swipe.
                fullScreen=playMode;
                mPager.setScanScroll( presenter().isCanScroll());

            }
        });
        // Seeded from intent extras. Without an intent it stays empty but is still passed to the
        // presenter.
        RoomGroupRecord.RoomGroupStreams groupStreams = new RoomGroupRecord.RoomGroupStreams();
        if (intent != null) {
            mFragment.setArguments(intent.getExtras());
            groupStreams.snapshot=intent.getStringExtra("videoCover");
            // The same videoCover extra serves as both snapshot and cover.
            groupStreams.cover=intent.getStringExtra("videoCover");
            groupStreams.room = new RoomGroupRecord.RoomGroupInfo();
            // A missing roomId extra becomes the string "-1".
            groupStreams.room.id = "" + intent.getIntExtra("roomId", -1);
            groupStreams.room.stream_id = intent.getStringExtra("streamId");
            groupStreams.room.stream_types =intent.getStringExtra("streamType");


            groupStreams.game = new RoomGroupRecord.RoomGroupGame();
            groupStreams.game.id=intent.getStringExtra("gameId");

            selterelEventID=intent.getStringExtra("selterelEventID");
        }
       presenter().setStreamInfo(groupStreams);
        mFragmentList[0] = new LiveCoverFragment();
        mFragmentList[1] = mFragment;
        mFragmentList[2] = new LiveCoverFragment();
    }

    public void updateFragmentList(RoomGroupRecord.RoomGroupStreams[] items) {

        // Needs at least three entries with a non-null middle. Otherwise swiping is disabled and
        // the covers are left unchanged; for example, a two-element array returns here.
        if (items == null || items.length < 3 || items[1] == null) {
            mPager.setScanScroll(false);
            return;
        }


        mPager.setScanScroll( presenter().isCanScroll());

        // A missing neighbor falls back to the middle record, writing into the caller's array. For
        // example, {null, B, C} shows B's cover on the top page.
        if(items[0] ==null){
            items[0]=items[1];
        }

        // After this, each cover page gets its record's cover URL, with a null cover passed as an
        // empty string.
        if(items[2] ==null){
            items[2]=items[1];
        }

        ((LiveCoverFragment) mFragmentList[0]).setImageUrl(items[0].cover!=null?items[0].cover:"");
        ((LiveCoverFragment) mFragmentList[2]).setImageUrl(items[2].cover!=null?items[2].cover:"");
    }

    @Override
    protected void initEvents() {

    }

    /**
     * mFragment is created in initFragmentList, so this only works after that has run.
     */
    public void reload(RoomGroupRecord.RoomGroupStreams mainInfo) {
        mFragment.reloadRoom(mainInfo);
    }

    private void registerNetworkReceiver() {
        mNetworkReceiver = new NetworkChangedReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    private void unRegisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        YoyoExt.getInstance().getUserModel().updateUserInfo();
        YoyoExt.getInstance().getProxy().onResume(this);
        YoyoExt.getInstance().getYoyoAgent().onShotScreenResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YoyoExt.getInstance().getProxy().onPause(this);
        YoyoExt.getInstance().getYoyoAgent().onShotScreenPause();
    }

    @Override
    public void finish() {
        // Stays true when there is no live fragment presenter to clean up.
        boolean success = true;
        if (mFragment != null && mFragment.presenter() != null) {

            // report builds the screen name from RoomModel's current room id, for example
            // "room_123".
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.exit, "{\"label\":\"exit\"}");

            // False only when RoomModel is initialised and reports the room as not live.
            success = RoomModel.isInit() ? RoomModel.getInstance().isLive() : true;
            mFragment.presenter().clearData();
            mFragment.releaseVideoView();
        }

        RoomModel.getInstance().setRedPointHelper(null);

        if (!TextUtils.isEmpty(selterelEventID)) {
            // The refresh flag is the inverse of success, so a room that is no longer live asks
            // the tab to refresh.
            YoyoExt.getInstance().getYoyoAgent().postTabRefreshEvent(selterelEventID, !success);
        }

        // Stops the timer task registered under this name so it does not outlive the room.
        TimerManage.getInstance().removeTask("get_room_host_singer_list");

        YoyoExt.getInstance().getLinkMic().release();
        YoyoExt.getInstance().getProxy().detach(this);
        YoyoExt.getInstance().getYoyoAgent().unregisterVideoEvent();
        // Runs last, after all room resources are released.
        super.finish();
    }


    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setScrollAble(boolean isScrollAble){
        if(mPager!=null){
            mPager.setScanScroll(isScrollAble);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YoyoExt.getInstance().getYoyoAgent().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 连麦时锁定当前屏幕方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Outside link mic the request passes through unchanged. During link mic it is replaced by
        // the orientation that matches the current configuration, so requesting landscape while in
        // portrait keeps portrait.
        if(!YoyoExt.getInstance().getLinkMic().isLinkMic()){
            super.setRequestedOrientation(requestedOrientation);
        }else {
            if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // During link mic the warning dialog's runnable carries out the back press. That runnable
        // calls ReloadActivity's handling, so fragments still get the press first.
        if(YoyoExt.getInstance().getLinkMic().isLinkMic()){
            YoyoExt.getInstance().getLinkMic().showWaringDialog(new Runnable() {
                @Override
                public void run() {
                    LiveActivity.super.onBackPressed();
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    private VerticalViewPager.OnPageFlipListener flipListener = new VerticalViewPager.OnPageFlipListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollChanged(final int arg) {
            // During link mic the page change reaches the presenter only through the dialog's
            // runnable. In both branches link mic is released before the presenter switches page.
            if(YoyoExt.getInstance().getLinkMic().isLinkMic()){
                YoyoExt.getInstance().getLinkMic().showWaringDialog(new Runnable() {
                    @Override
                    public void run() {
                        YoyoExt.getInstance().getLinkMic().release();
                        presenter().pageScrollChanged(arg);
                    }
                });
            }else{
                YoyoExt.getInstance().getLinkMic().release();
                presenter().pageScrollChanged(arg);
            }



        }

        @Override
        public void onPageScrollStateIdel() {
            // Idle state is forwarded to the presenter.
            presenter().pageScrollStateIdel();
        }

        @Override
        public void onMainPageResume() {
        }

        @Override
        public void onMainPagePause() {
        }
    };


}
