/*
 * Exposes view-history operations to JavaScript under the module name ReactPluTransfer: deleting
 * every entry, deleting one room's entries, and listing entries as an array of string maps. Each
 * method reaches its use case through the current activity, which must be a ReactNativeActivity,
 * via getReactComponent(), and reports back through the JS callback. When the callback is null or
 * the activity check fails, the method returns without invoking the callback, so JS gets no reply
 * at all.
 */
package com.selterel.tga.clean.react.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.selterel.basedomain.biz.viewhistory.DeleteAllViewHistory;
import com.selterel.basedomain.biz.viewhistory.DeleteViewHistoryByRoom;
import com.selterel.basedomain.biz.viewhistory.ViewHistoryList;
import com.selterel.basedomain.db.ViewHistory;
import com.selterel.tga.clean.react.ReactNativeActivity;

import java.util.List;

public class ReactTransferManager extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "ReactPluTransfer";


    public ReactTransferManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void deleteAllVh(final Callback callback) {
        // Bails out before doing any work when there is nowhere to report to; if the activity is
        // not a ReactNativeActivity, the next check skips the delete and the callback is never
        // invoked.
        if (null == callback || getCurrentActivity() == null || getCurrentActivity().isFinishing())
            return;
            if(getCurrentActivity() instanceof ReactNativeActivity)
            ((ReactNativeActivity)getCurrentActivity()).getReactComponent().deleteAllViewHistory().execute(new DeleteAllViewHistory.Params(), new DeleteAllViewHistory.Listener() {
                @Override
                public void onSuccess() {
                    // The guard is repeated inside the listener because the activity can finish or
                    // change between starting the delete and hearing its result; each outcome
                    // invokes the callback once, with true or false.
                    if (null == callback || getCurrentActivity() == null || getCurrentActivity().isFinishing())
                        return;
                    callback.invoke(true);
                }

                @Override
                public void onFailure() {
                    if (null == callback || getCurrentActivity() == null || getCurrentActivity().isFinishing())
                        return;
                    callback.invoke(false);
                }
            });

    }

    @ReactMethod
    public void deleteVhByRoomId(String roomId, final Callback callback) {
        // Same guards as deleteAllVh; roomId is passed to DeleteViewHistoryByRoom.Params
        // unchanged.
        if (null == callback || getCurrentActivity() == null || getCurrentActivity().isFinishing())
            return;
        if(getCurrentActivity() instanceof ReactNativeActivity)
        ((ReactNativeActivity)getCurrentActivity()).getReactComponent().deleteViewHistoryByRoom().execute(new DeleteViewHistoryByRoom.Params(roomId), new DeleteViewHistoryByRoom.Listener() {
            @Override
            public void onSuccess() {
                if (null == callback || getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                callback.invoke(true);
            }

            @Override
            public void onFailure() {
                if (null == callback || getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                callback.invoke(false);
            }
        });
    }

    @ReactMethod
    public void getWatchRecordList(final Callback callback) {
        // A null current activity fails the instanceof test, so this single check also covers the
        // missing-activity case; unlike the delete methods, it does not check isFinishing, and
        // neither listener re-checks the activity.
        if (null == callback || (!(getCurrentActivity() instanceof  ReactNativeActivity)) )
            return;

        ((ReactNativeActivity)getCurrentActivity()).getReactComponent().viewHistoryList().execute(new ViewHistoryList.Listener() {
            @Override
            public void onLoaded(List<ViewHistory> viewHistories) {
                WritableArray jsonArray = Arguments.createArray();

                for (ViewHistory record : viewHistories) {
                    WritableMap writableMap = Arguments.createMap();
                    // Values concatenated with an empty string always arrive in JS as strings, a
                    // null one becoming the text "null"; roomDesc, roomDomain, roomLogo and
                    // roomName are put as they are, and the feed game id goes under the key
                    // gameId.
                    writableMap.putString("time", "" + record.getTime());
                    writableMap.putString("liveScreenPic", "" + record.getLiveScreenPic());
                    writableMap.putString("roomDesc", record.getRoomDesc());
                    writableMap.putString("roomDomain", record.getRoomDomain());
                    writableMap.putString("roomLogo", record.getRoomLogo());
                    writableMap.putString("roomName", record.getRoomName());
                    writableMap.putString("roomId", "" + record.getRoomId());
                    writableMap.putString("gameId", "" + record.getFeedGameId());
                    writableMap.putString("id", "" + record.getId());
                    jsonArray.pushMap(writableMap);
                }

                callback.invoke(jsonArray);
            }

            @Override
            public void onEmpty() {
                // An empty history yields an empty array rather than no reply, so once the
                // listener fires JS always receives an array.
                WritableArray jsonArray = Arguments.createArray();
                callback.invoke(jsonArray);
            }
        });
    }
}
