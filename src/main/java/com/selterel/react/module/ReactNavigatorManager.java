/*
 * A React Native bridge module, registered as "ReactNativeNavigator", that lets JS open native
 * screens: live rooms, media rooms, user space and cards, login, web pages, the gift exchange list
 * and the main index. jumpRoom opens a room at once with a game id supplied by JS.
 * jumpRoomNoGameId first asks LiveStateRequest for the game id, keeps the room id in currentRoomId
 * and finishes in onLiveStateGetResult, which calls quickAction. The module also listens to host
 * lifecycle events so that every resume sends ACTION_RESUME to a ReactNativeActivity host.
 */
package com.selterel.react.module;

import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.react.QtReactNativeActivity;
import com.selterel.react.R;
import com.selterel.react.ReactNativeActivity;
import com.selterel.react.domain.usecase.LiveStateRequest;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.react.util.ReactJumpHelper;
import com.selterel.react.util.ReactStatistics;
import com.selterel.utils.click.FastClickGuard;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;

public class ReactNavigatorManager extends ReactContextBaseJavaModule implements LifecycleEventListener, LiveStateRequest.Listener {

    private static final String KEY_ROOM_ID = "roomId";
    private static final String KEY_GAME_ID = "gameId";
    private static final String KEY_TAG = "tag";
    private static final String KEY_M_INDEX = "mIndex";
    /**
     * Public so the host activity can match this action when it arrives through sendAction.
     */
    public static final String ACTION_RESUME = "action_resume";

    /**
     * Only one lookup is tracked, so a second jumpRoomNoGameId before the first result replaces it
     * and the result opens the later room.
     */
    private String currentRoomId;   //请求接口时的roomId

    public ReactNavigatorManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here makes onHostResume fire for every resume of the host while this module
        // exists.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "ReactNativeNavigator";
    }

    @ReactMethod
    public void jumpRoomNoGameId(final ReadableMap info) {
        final String roomId = info.getString(KEY_ROOM_ID);
        final String mIndex = info.getString(KEY_M_INDEX);
        final String tag = info.getString(KEY_TAG);
        // Room id, index and tag are all required; if any is null the call returns without doing
        // anything.
        if (roomId == null || mIndex == null || tag == null) {
            return;
        }
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        // A rapid repeat that FastClickGuard flags is dropped before any UI work is posted.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable, because the activity can finish before the
                // posted task runs.
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                boolean isNetAvailable = RxNetUtil.getInstance(getCurrentActivity()).isNetworkAvailable();
                if (!isNetAvailable) {
                    // When offline, only a network error tip appears, with no tracking and no
                    // navigation.
                    DialogUtils.showTip(getCurrentActivity().getString(R.string.react_net_error));
                } else {
                    dot(tag, roomId, mIndex);
                    // Only a ReactNativeActivity provides the use cases, so on any other host the
                    // click is tracked but no room opens.
                    if (getCurrentActivity() instanceof ReactNativeActivity) {
                        DialogUtils.showLoading(getCurrentActivity(), "正在进入主播房间!", true);
                        ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
                        // Stored before execute so that onLiveStateGetResult can read it when the
                        // result comes back.
                        currentRoomId = roomId;
                        activity.getUseCases().getLiveStateRequest().execute(new LiveStateRequest.Request(roomId), ReactNavigatorManager.this);
                    }
                }
            }
        });
    }

    @ReactMethod
    public void jumpRoom(final String roomId, final String gameId, final String mIndex, final String tag) {
        // mIndex and tag may be null here; dot returns early on an empty tag.
        if (roomId == null || gameId == null) {
            return;
        }
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (getCurrentActivity() == null) {
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                boolean isNetAvailable = RxNetUtil.getInstance(getCurrentActivity()).isNetworkAvailable();
                if (!isNetAvailable) {
                    DialogUtils.showTip(getCurrentActivity().getString(R.string.react_net_error));
                } else {
                    dot(tag, roomId, mIndex);
                    quickAction(gameId, roomId);
                }

            }
        });
    }

    @ReactMethod
    public void goMediaRoom(final String roomId) {
        Logger.debug("跳到视频....");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()){
                    return;
                }
                ReactJumpHelper.openMediaRoom(getCurrentActivity(),roomId);
            }
        });
    }

    /**
     * The event id comes from the ReactNativeActivity host, so any other host type opens nothing.
     */
    private void quickAction(String gameId, String roomId) {
        if (getCurrentActivity() == null) {
            return;
        }
        if (!(getCurrentActivity() instanceof ReactNativeActivity)) {
            return;
        }
        if (getCurrentActivity().isFinishing()) {
            return;
        }

        ReactNativeActivity currentActivity = (ReactNativeActivity) getCurrentActivity();
        // The int event id is passed as its string form alongside the game and room ids.
        ReactJumpHelper.openRoom(getCurrentActivity(), String.valueOf(currentActivity.getEventId()), gameId, roomId);
    }

    /**
     * Logs its inputs and tracks only the tag "watch_record"; for tag "watch_record", room "88"
     * and index "3", the payload is "roomId:88,selectedindex:3,section:0".
     */
    private void dot(String tag, String roomId, String mIndex) {
        Logger.debug("tag:" + tag + "   roomId:" + roomId + "   mIndex:" + mIndex);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals("watch_record")) {
            ReactStatistics.trackPage(ReactStatistics.Page.WATCH_RECORD, "roomId:" + roomId + ",selectedindex:" + mIndex + ",section:0");
        }
    }

    @Override
    public void onLiveStateGetResult(boolean _success, int _gameId) {
        // Closes the loading dialog opened in jumpRoomNoGameId before opening the room.
        DialogUtils.dismissLoading();
        // The game id returned by the lookup is made a string, so 5 becomes "5", and is paired
        // with the stored room id.
        quickAction("" + _gameId, currentRoomId);
    }

    @ReactMethod
    public void jumpUserSpace(final String userId) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                // The string id is converted to an int with NumberUtils before the user space is
                // opened.
                ReactJumpHelper.openUserSpace(getCurrentActivity(), NumberUtils.toInteger(userId).intValue());
            }
        });
    }

    @ReactMethod
    public void jumpToUserCard(final String userId, final String roomId) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                ReactJumpHelper.openUserCard(getCurrentActivity(), userId, roomId);
            }
        });
    }

    @ReactMethod
    public void jumpToExchangeList() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                // Opens a new React page with the gift exchange title and type 16.
                QtReactNativeActivity
                        .builder()
                        .setTitle(getCurrentActivity().getString(R.string.react_gift_exchange))
                        .setType(16)
                        .start(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void gotoLogin() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                ReactJumpHelper.openLogin(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void gotoWeb(String url, String title) {
        // Runs on the calling thread and passes the current activity without a null check, then
        // logs the URL and title.
        ReactJumpHelper.openWeb(getCurrentActivity(), url, title);
        Logger.debug(url + "----" + title);
    }

    @ReactMethod
    public void jumpMainIndex() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                // finish only schedules the activity to close, so it can still be used on the next
                // line to open the main index.
                getCurrentActivity().finish();
                ReactJumpHelper.openMainIndex(getCurrentActivity());
            }
        });
    }

    @Override
    public void onHostResume() {
        // Sends the resume action only when the host is a ReactNativeActivity; other hosts are
        // ignored.
        if (getCurrentActivity() instanceof ReactNativeActivity) {
            ((ReactNativeActivity) getCurrentActivity()).sendAction(ACTION_RESUME);
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }
}
