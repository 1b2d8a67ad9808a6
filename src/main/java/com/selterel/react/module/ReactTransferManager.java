/*
 * Links JS to the view-history store held by the current ReactNativeActivity: delete every record,
 * delete one room's records, or list them. Each method answers through one JS callback: true or
 * false for the deletes, an array of maps for the list. Nothing runs, and the callback is never
 * called, when the callback is null or the current activity is not a ReactNativeActivity. The
 * deletes also skip a finishing activity and re-check it on completion before answering.
 */
package com.selterel.react.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.selterel.react.ReactNativeActivity;
import com.selterel.react.enity.db.ViewHistory;
import com.selterel.react.data.viewhistory.usecase.ViewHistoryDeleter;
import com.selterel.react.data.viewhistory.usecase.ViewHistoryQuery;
import com.selterel.react.data.viewhistory.usecase.ViewHistoryRoomDeleter;

import java.util.List;

/**
 * RN与native数据交互
 */
public class ReactTransferManager extends ReactContextBaseJavaModule {

    /**
     * Public so other code can refer to this module by the same name JS uses.
     */
    public static final String MODULE_NAME = "ReactPluTransfer";

    public ReactTransferManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /***
     *  清除观看记录
     */
    @ReactMethod
    public void deleteAllVh(final Callback callback) {
        // instanceof is false for null, but the explicit null check also guards the isFinishing
        // call made first.
        if (callback != null && getCurrentActivity() != null &&
                !getCurrentActivity().isFinishing() && getCurrentActivity() instanceof ReactNativeActivity) {
            ((ReactNativeActivity) getCurrentActivity()).getViewHistory().getViewHistoryDeleter()
                    .execute(new ViewHistoryDeleter.DeleteAllParams(), new ViewHistoryDeleter.DeleteAllCallback() {
                        @Override
                        public void onSuccess() {
                            // Re-checked on completion, since the screen may have closed while the
                            // delete ran.
                            if (callback != null && getCurrentActivity() != null &&
                                    !getCurrentActivity().isFinishing()) {
                                callback.invoke(true);

                            }
                        }

                        @Override
                        public void onFailure() {
                            if (callback != null && getCurrentActivity() != null &&
                                    !getCurrentActivity().isFinishing()) {
                                callback.invoke(false);
                            }
                        }
                    });
        }
    }

    /***
     *  通过房间id删除观看记录
     */
    @ReactMethod
    public void deleteVhByRoomId(String roomId,final Callback callback) {
        // roomId goes to the delete params as received; any null or empty check is left to the
        // deleter.
        if (callback != null && getCurrentActivity() != null &&
                !getCurrentActivity().isFinishing() && getCurrentActivity() instanceof ReactNativeActivity) {
            ((ReactNativeActivity) getCurrentActivity()).getViewHistory()
                    .getViewHistoryRoomDeleter().execute(new ViewHistoryRoomDeleter.RoomDeleteParams(roomId), new ViewHistoryRoomDeleter.RoomDeleteCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null && getCurrentActivity() != null &&
                            !getCurrentActivity().isFinishing()) {
                        callback.invoke(true);
                    }
                }

                @Override
                public void onFailure() {
                    if (callback != null && getCurrentActivity() != null &&
                            !getCurrentActivity().isFinishing()) {
                        callback.invoke(false);
                    }
                }
            });
        }
    }


    /***
     *获取观看记录列表
     */
    @ReactMethod
    public void getWatchRecordList(final Callback callback) {
        // Unlike the deletes, no isFinishing check is made here, and the result handlers call back
        // with no activity check.
        if (callback != null && getCurrentActivity() instanceof ReactNativeActivity) {
            ((ReactNativeActivity) getCurrentActivity()).getViewHistory().getViewHistoryQuery()
                    .query(new ViewHistoryQuery.ViewHistoryQueryCallback() {
                        @Override
                        public void onResult(List<ViewHistory> viewHistorys) {
                            // Every field becomes a string; values joined with "" turn numbers
                            // into text, so roomId 1234 arrives in JS as "1234".
                            WritableArray array = Arguments.createArray();
                            for (ViewHistory v : viewHistorys) {
                                WritableMap map = Arguments.createMap();
                                map.putString("time", v.getTime() + "");
                                map.putString("liveScreenPic", v.getLiveScreenPic() + "");
                                map.putString("roomDesc", v.getRoomDesc());
                                map.putString("roomDomain", v.getRoomDomain());
                                map.putString("roomLogo", v.getRoomLogo());
                                map.putString("roomName", v.getRoomName());
                                map.putString("roomId", v.getRoomId() + "");
                                // The JS key gameId is filled from the record's feed game id.
                                map.putString("gameId", v.getFeedGameId() + "");
                                map.putString("id", v.getId() + "");
                                array.pushMap(map);
                            }
                            callback.invoke(array);
                        }

                        @Override
                        public void onEmpty() {
                            // An empty result still answers with an empty array, so JS gets an
                            // array on this path as well.
                            WritableArray array = Arguments.createArray();
                            callback.invoke(array);
                        }
                    });
        }
    }

}
