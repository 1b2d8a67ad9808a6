/*
 * Exposes navigation calls to React Native under the name "ReactNativeNavigator", each of which
 * checks the current activity and then posts its screen change to the UI thread. Room jumps pass
 * through a network check and an optional watch-record report, then go to quickAction, which
 * dispatches a StreamClickEvent for the current ReactNativeActivity. When the game type is
 * unknown, jumpRoomNoGameId first requests the room's live state and stores the room id in
 * currentRoomId. onLiveStateGetResult then reads that id and finishes the jump with the returned
 * status as the type. The module also listens to host lifecycle and tells the React page when it
 * resumes.
 */
package com.selterel.tga.clean.react.module;

import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.basedomain.biz.LiveStateUseCase;
import com.selterel.basedomain.entity.clean.CardNeedInfo;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.EtagCache;
import com.selterel.tga.clean.router.DaggerComponent;
import com.selterel.tga.clean.quickjump.action.StatDispatcher;
import com.selterel.tga.clean.quickjump.action.StreamClickEvent;
import com.selterel.tga.clean.quickjump.action.StatEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.event.TabSwitchEvent;
import com.selterel.tga.clean.react.QtReactNativeActivity;
import com.selterel.tga.clean.react.ReactNativeActivity;
import com.selterel.tga.clean.usercard.QtUserCardFragment;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.clean.video.QtVideoActivity;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.StreamUtils;
import com.selterel.lzutils.java.ClickUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Navigator跳转
 */
public class ReactNavigatorManager extends ReactContextBaseJavaModule implements LifecycleEventListener, LiveStateUseCase.LiveStateListener {

    /**
     * Keys read from the ReadableMap passed to jumpRoomNoGameId; all three must be present as
     * non-null strings for the jump to go ahead.
     */
    private static final String KEY_ROOM_ID = "roomId";
    private static final String KEY_M_INDEX = "mIndex";
    private static final String KEY_TAG = "tag";
    private static final String KEY_GAME_ID = "gameId";
    /**
     * Written just before the live-state request and read back in onLiveStateGetResult, so it
     * always holds the room of the latest request; a second jump issued before the first result
     * arrives replaces it.
     */
    private String currentRoomId;//标记进入主播间的房间号

    /**
     * Event name sent to the React page through emitEventWithUid each time the host activity
     * resumes.
     */
    public static final String ACTION_RESUME = "action_resume";

    public ReactNavigatorManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration is needed for onHostResume to be called at all.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        // JS code reaches these methods under this module name, not the class name.
        return "ReactNativeNavigator";
    }

    @ReactMethod
    public void jumpRoomNoGameId(ReadableMap map) {
        final String roomId = map.getString(KEY_ROOM_ID);
        final String mIndex = map.getString(KEY_M_INDEX);
        final String tag = map.getString(KEY_TAG);
        if (roomId == null || mIndex == null || tag == null)
            return;
        // Checked once before posting and again inside the Runnable, because the current activity
        // can change or start finishing before the Runnable runs.
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
            return;
        // Repeated taps within the fast-click window are dropped, so a double tap starts only one
        // jump.
        if (ClickUtils.isFastClick())
            return;
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                if (!RxNetUtil.with(getCurrentActivity()).isNetworkAvailable()) {
                    com.selterel.coreviews.dialog.DialogHelper.toast(getCurrentActivity().getString(R.string.net_error));
                } else {
                    dot(tag, roomId, mIndex);
                    // Only a ReactNativeActivity can supply the live-state use case; from any
                    // other activity the report is sent but no jump happens.
                    if (getCurrentActivity() instanceof ReactNativeActivity) {
                        com.selterel.coreviews.dialog.DialogHelper.showLoading(getCurrentActivity(), "正在进入主播房间!", true);
                        ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
                        currentRoomId = roomId;
                        // The request runs asynchronously with this module as listener; the
                        // loading dialog stays up until onLiveStateGetResult dismisses it.
                        activity.getReactComponent().getLiveStateUseCase().execute(new LiveStateUseCase.RoomParams(roomId), ReactNavigatorManager.this);
                    }
                }
            }
        });
    }

    @ReactMethod
    public void jumpRoom(final String roomId, final String gameId, final String mIndex, final String tag) {
        if (roomId == null || gameId == null)
            return;
        if (ClickUtils.isFastClick())
            return;
        if (getCurrentActivity() == null)
            return;
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                if (!RxNetUtil.with(getCurrentActivity()).isNetworkAvailable()) {
                    com.selterel.coreviews.dialog.DialogHelper.toast(getCurrentActivity().getString(R.string.net_error));
                } else {
                    dot(tag, roomId, mIndex);
                    // gameId is passed as the stat type, in the same position that
                    // jumpRoomNoGameId later fills with the live status.
                    quickAction(gameId, roomId);
                }
            }
        });
    }

    @ReactMethod
    public void goMediaRoom(final String videoId) {
        Logger.debug("跳到视频....");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                MobclickAgent.onEvent(getCurrentActivity(), "eid_videofeed_clickcount");
                QtVideoActivity.getInstance().withQtMediaId(videoId).start(getCurrentActivity());
            }
        });
    }

    /**
     * Silently does nothing unless the current activity is a live ReactNativeActivity; the tab
     * refresh event carries that activity's page type as a string, so the dispatched stat knows
     * which tab started the jump.
     */
    private void quickAction(String type, String roomId) {
        if (getCurrentActivity() == null)
            return;
        if (!(getCurrentActivity() instanceof ReactNativeActivity))
            return;
        if (getCurrentActivity().isFinishing())
            return;
        StreamClickEvent event = new StreamClickEvent();
        ReactNativeActivity currentActivity = (ReactNativeActivity) getCurrentActivity();
        event.setTabRefreshEvent(new TabRefreshEvent(String.valueOf(currentActivity.getPageType())));
        StatDispatcher.dispatch(new StatEvent.StatEventBuilder()
                .withContext(getCurrentActivity())
                .withEvent(event)
                .withType(type)
                .withRoomId(roomId).build());
    }

    /**
     * Reports only for the "watch_record" tag; for example, roomId "123" and mIndex "2" produce
     * "roomId:123,selectedindex:2,section:0".
     */
    private void dot(String tag, String roomId, String mIndex) {
        Logger.debug("tag:" + tag + "   roomId:" + roomId + "   mIndex:" + mIndex);
        if (!TextUtils.isEmpty(tag) && tag.equals("watch_record")) {
            EtagCache.reportEvent(EtagCache.WatchRecord.itemClick, "roomId:" + roomId + ",selectedindex:" + mIndex + ",section:0");
        }
    }

    @Override
    public void onLiveStateGetResult(boolean isSuccess, int liveStatus) {
        com.selterel.coreviews.dialog.DialogHelper.dismissLoading();

        quickAction(liveStatus + "", currentRoomId);
    }

    @ReactMethod
    public void jumpUserSpace(final String userId) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                QtUserSpaceActivity.getInstance().userId(StreamUtils.toInteger(userId)).start(getCurrentActivity());
            }
        });
    }

    /**
     * 跳转到弹出的个人资料卡
     */
    @ReactMethod
    public void jumpToUserCard(final String userId, final String remarkName) {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                // Builds the card from the numeric user id and the remark name, with an empty
                // string and false for the remaining fields, and shows it over the current
                // activity.
                QtUserCardFragment.getInstance().withCardNeedInfo(new CardNeedInfo(StreamUtils.toInteger((userId)), remarkName, "", false))
                        .build().showCard(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void jumpToExchangeList() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;

                // Opens another React page titled with the gift-exchange string and page number
                // 16.
                QtReactNativeActivity.getInstance().withReactTitle(getCurrentActivity().getString(R.string.gift_exchange))
                        .withPageNo(16).startFor(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void gotoLogin() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;

                DaggerComponent.startLogin(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void jumpMainIndex() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the other jumps, a finishing activity is still finished here before
                // TabSwitchEvent(0) is posted.
                if (getCurrentActivity() == null)
                    return;

                getCurrentActivity().finish();
                // Posted to the default EventBus after finish(), so subscribers receive tab index
                // 0.
                org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(0));
            }
        });
    }


    @Override
    public void onHostResume() {
        if (getCurrentActivity() instanceof ReactNativeActivity) {
            ((ReactNativeActivity) getCurrentActivity()).emitEventWithUid(ACTION_RESUME);
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

}
