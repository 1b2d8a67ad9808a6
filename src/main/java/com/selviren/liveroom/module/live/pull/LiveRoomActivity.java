/*
 * Hosts a live room in a vertical pager of three fragments: a cover fragment above and below one
 * playing fragment in the middle. initArgs builds the fragments from the launching intent and
 * hands the starting stream to the presenter, and initView then attaches them to the pager. The
 * presenter calls back with updateFragmentList to set the neighbour covers and with reloadRoom to
 * switch the middle fragment to a new stream, while page flips reported by the pager go to the
 * presenter. Scrolling is only switched on while a window with a current stream exists and the
 * player reports full-screen mode. finish reports the exit, releases the player, stops the
 * group-list timer and removes the network receiver.
 */
package com.selviren.liveroom.module.live.pull;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpActivity;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.NetworkChangedReceiver;
import com.selviren.liveroom.module.live.RoomActionPanelHelper;
import com.selviren.liveroom.module.live.pull.container.LiveCoverFragment;
import com.selviren.liveroom.module.live.pull.livebasic.LiveBasicFragment;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.VerticalViewPager;

import java.util.Arrays;

public class LiveRoomActivity extends BaseMvpActivity<LiveRoomActPresenter> {

    VerticalViewPager mPager;

    /**
     * Fixed order of cover, player, cover, matching the presenter's previous, current and next
     * slots; only the middle fragment ever plays.
     */
    Fragment[] mFragmentList = new Fragment[3];
    LiveBasicFragment mFragment = null;
    /**
     * When non-empty, finish posts a tab refresh carrying this id.
     */
    private String selterelEventID;
    /**
     * Last play mode reported by the playing fragment; updateFragmentList reuses it when it
     * re-enables scrolling.
     */
    private boolean fullScreen = false;
    public RoomActionPanelHelper mActionPanelHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 让页面一直亮着
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActionPanelHelper = new RoomActionPanelHelper(this);
        YoyoExt.getInstance().getProxy().onCreate(this);

        RoomModel.getInstance().setPageIndexInHalf(0);

        //注册网络变化监听
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        YoyoExt.getInstance().getProxy().onDestory(this);
        unRegisterNetworkReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        YoyoExt.getInstance().getProxy().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YoyoExt.getInstance().getProxy().detach(this);
    }

    @Override
    protected void initArgs() {
        // Window features have to be requested before setContentView, which runs later in
        // initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFitsSystemWindows(false);
        setStatusBarTintColor(Color.TRANSPARENT);

        // Fills mFragmentList here so it is complete when initView passes it to the pager.
        initFragmentList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_bk);
        mPager = (VerticalViewPager) findViewById(R.id.room_pager);
        mPager.setFragments(getSupportFragmentManager(), Arrays.asList(mFragmentList));
        mPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPager.setOnPageFlipListener(flipListener);
        // Scrolling starts off and is turned on only by onPlayMode or updateFragmentList.
        mPager.setScanScroll(false);
    }

    private VerticalViewPager.OnPageFlipListener flipListener = new VerticalViewPager.OnPageFlipListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateIdel() {
            presenter().pageScrollStateIdel();
        }

        @Override
        public void onPageScrollChanged(int position) {
            presenter().pageScrollChanged(position);
        }

        @Override
        public void onMainPagePause() {
        }

        @Override
        public void onMainPageResume() {
        }
    };

    void initFragmentList() {

        Intent intent = getIntent();
        mFragment = new LiveBasicFragment();
        mFragment.setOnLiveBasicFragListener(new LiveBasicFragment.OnLiveBasicFragListener() {
            @Override
            public void onPlayMode(boolean isFullScreen) {
                // Stored so a later window update keeps the same scroll state instead of
                // overriding it.
                fullScreen = isFullScreen;
                mPager.setScanScroll(isFullScreen);
            }
        });
        RoomGroupRecord.RoomGroupStreams liveInfo = new RoomGroupRecord.RoomGroupStreams();
        if (null != intent) {
            mFragment.setArguments(intent.getExtras());
            liveInfo.snapshot = intent.getStringExtra("videoCover");
            liveInfo.room = new RoomGroupRecord.RoomGroupInfo();
            // The int extra becomes a string id, so an intent without roomId gives the id "-1".
            liveInfo.room.id = "" + intent.getIntExtra("roomId", -1);
            liveInfo.room.stream_id = intent.getStringExtra("streamId");
            liveInfo.room.stream_types = intent.getStringExtra("streamType");

            selterelEventID = intent.getStringExtra("selterelEventID");
        }
        // The presenter later looks this stream up by room id in the group list, or inserts it at
        // the front if absent.
        presenter().setStreamInfo(liveInfo);

        mFragmentList[0] = new LiveCoverFragment();
        mFragmentList[1] = mFragment;
        mFragmentList[2] = new LiveCoverFragment();
    }
     /**
      * Returns null for a null bundle; unlike the listener in initFragmentList, this one does not
      * update fullScreen.
      */
     Fragment getBasicFragment(Bundle info) {
        Fragment fragment = null;
        if (null != info) {
            fragment = new LiveBasicFragment();
            ((LiveBasicFragment)fragment).setOnLiveBasicFragListener(new LiveBasicFragment.OnLiveBasicFragListener() {
                @Override
                public void onPlayMode(boolean isFullScreen) {
                    mPager.setScanScroll(isFullScreen);
                }
            });
            fragment.setArguments(info);
        }
        return fragment;
    }
    public void updateFragmentList(RoomGroupRecord.RoomGroupStreams[] streams) {
        // Without a current stream there is nothing to move to, so scrolling is blocked.
        if (streams == null || streams.length < 3 || streams[1] == null) {
            mPager.setScanScroll(false);
            return;
        }
        mPager.setScanScroll(fullScreen);
        // Missing neighbours fall back to the current stream; this writes into the array passed
        // in, which is the presenter's window.
        if(streams[0] == null) {
            streams[0] = streams[1];
        }
        if(streams[2] == null) {
            streams[2] = streams[1];
        }
        ((LiveCoverFragment)mFragmentList[0]).setImageUrl(streams[0].cover != null ? streams[0].cover : "");
        ((LiveCoverFragment)mFragmentList[2]).setImageUrl(streams[2].cover != null ? streams[2].cover : "");

    }

    private Fragment getLiveFragment(RoomGroupRecord.RoomGroupStreams streams) {
        Fragment fragment = null;
        if (null != streams) {
            Bundle args = new Bundle();
            // Only an all-digit id is parsed, e.g. "123" gives 123 while null or "-1" give -1;
            // room is assumed non-null.
            args.putInt("roomId", (streams.room.id != null && streams.room.id.matches("\\d+")) ? Integer.valueOf(streams.room.id) : -1);
            args.putString("videoCover", (null != streams.snapshot) ? streams.snapshot : "");
            args.putBoolean("isFullScreen", true);
            args.putString("streamId", streams.room.stream_id);
            args.putString("streamType", streams.room.stream_types);
            fragment = getBasicFragment(args);
        }
        return fragment;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Only the playing fragment is reloaded; the covers change when the pager goes idle and
     * updateFragmentList runs.
     */
    public void reloadRoom(RoomGroupRecord.RoomGroupStreams stream, int pos) {
        if (stream != null) {
            mFragment.reloadRoom(stream);
        }

    }

    public void setCanScroll(boolean isScan) {
        mPager.setScanScroll(isScan);
    }

    //网络状态改变监听
    private NetworkChangedReceiver mNetworkReceiver;

    /**
     * Registered in onCreate; finish and onDestroy both remove it.
     */
    private void registerNetworkReceiver(){
        mNetworkReceiver = new NetworkChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver,filter);
    }

    private void unRegisterNetworkReceiver(){
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Stays true when the player has no presenter, so the tab refresh is then posted with
        // false.
        boolean isLeaveRoom = true;
        if(mFragment != null && mFragment.presenter() != null) {
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.exit, "{\"label\":\"exit\"}");
            // Read before releaseResource, and the negated value is what postTabRefreshEvent
            // receives.
            isLeaveRoom = RoomModel.getInstance().isLive();
            mFragment.presenter().releaseResource();
        }
        RoomModel.getInstance().setRedPointHelper(null);
        if(!TextUtils.isEmpty(selterelEventID)) {
            YoyoExt.getInstance().getYoyoAgent().postTabRefreshEvent(selterelEventID, !isLeaveRoom);
        }

        // Same key the presenter used in getRoomInfoOk, stopping the three-minute group-list
        // request.
        TimerManage.getInstance().removeTask("get_room_host_singer_list");

        // The receiver registered in onCreate is removed here and again in onDestroy. The null
        // check makes a second call harmless.
        unRegisterNetworkReceiver();
        super.finish();
    }

    public RoomActionPanelHelper getActionPanelHelper() {
        return mActionPanelHelper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press hides the task dialog while it is shown; only when it is hidden
        // does back reach the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(mFragment != null && !mFragment.isUserTaskHide()){
                mFragment.hideTaskDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
