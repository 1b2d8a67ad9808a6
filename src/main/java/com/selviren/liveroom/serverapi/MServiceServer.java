/*
 * Calls three relationship endpoints on the MServiceSelterel host: check-in info, doing a
 * check-in, and follow status between two users. Each method builds GET parameters through
 * PluGetParamHandler and passes them to HttpClient.callServer with the record class the reply is
 * parsed into. The anonymous callbacks either write into the shared RoomModel singleton or
 * broadcast the result through Event under fixed string keys. Listeners pick the result up by key,
 * so these methods return nothing and their replies can arrive in any order.
 */
package com.selviren.liveroom.serverapi;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.CheckInInfoRecord;
import com.selviren.liveroom.record.CheckInRecord;
import com.selviren.liveroom.record.FollowedRecord;

public class MServiceServer {
    /**
     * 获取签到信息
     * @param userID
     */
    public static void getCheckInInfo(int userID) {
        // userID is sent as a decimal string, so 42 becomes "42". The reply is parsed into a
        // CheckInInfoRecord.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.MServiceSelterel)
                .setMethod("relationship/checkininfo")
                .addParam("userID", userID + "")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    CheckInInfoRecord record = (CheckInInfoRecord) object;
                    // RoomModel is updated before the event goes out, so listeners of
                    // get_checkin_info can read the new intimacy and check-in flag. A null body
                    // updates nothing and sends no event.
                    RoomModel.getInstance().setCheckInSuccess(true);
                    RoomModel.getInstance().setIntimacy(record.getIntimacy());
                    RoomModel.getInstance().setCheckIn(record.isCheckin());
                    Event.dispatchCustomEvent("get_checkin_info", object);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error only the success flag is cleared. Intimacy and check-in values from an
                // earlier reply stay in RoomModel, and no event is sent.
                RoomModel.getInstance().setCheckInSuccess(false);
            }
        }, CheckInInfoRecord.class);
    }

    /**
     * 签到
     * @param toUserID
     */
    public static void doCheckIn(int toUserID) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.MServiceSelterel)
                .setMethod("relationship/checkin")
                .addParam("toUserID", toUserID + "")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                // Success and failure share the key do_checkin: one goes out as a custom event,
                // the other as an error event.
                if (object != null) {
                    Event.dispatchCustomEvent("do_checkin", object);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("do_checkin", code, msg);
            }
        }, CheckInRecord.class);
    }

    /**
     * 关注和粉丝
     * @param fromUserID
     * @param toUserID
     */
    public static void getUserFollowed(String fromUserID, final String toUserID) {
        // Concatenation turns a null fromUserID into the text "null". toUserID must not be null
        // while room info is present, because onOK calls equals on it.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.MServiceSelterel)
                .setMethod("relationship/stat")
                .addParam("fromUserID", fromUserID + "")
                .addParam("toUserID", toUserID + "")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    FollowedRecord record = (FollowedRecord) object;
                    // The target counts as the room owner when toUserID matches the owner id as
                    // text, e.g. "1024" against 1024 + "". That case sends check_attention with 1
                    // or 0, and any other user gets check_host_relationship with the boolean
                    // itself.
                    if (RoomModel.getInstance().getRoomInfoRecord() != null
                            && toUserID.equals(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "")) {
                        Event.dispatchCustomEvent("check_attention", record.isIsFollow() ? 1 : 0);
                    } else {
                        Event.dispatchCustomEvent("check_host_relationship", record.isIsFollow());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors always go out as check_host_relationship, even when toUserID is the room
                // owner.
                Event.dispatchErrorEvent("check_host_relationship", code, msg);
            }
        }, FollowedRecord.class);
    }
}
