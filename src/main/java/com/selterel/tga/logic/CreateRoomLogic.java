/*
 * Asks the server whether the current user may create a room and turns the reply into calls on a
 * SimpleCreateRoomCallBack. checkAuthority starts the request through ApiClient and returns its
 * Call. The anonymous ApiCallback reads the "result" code, shows a toast for some refusal codes,
 * and routes the outcome to onSuccess or onFailure. When the request itself fails it routes to
 * onNetworkError instead, and onComplete is called last on both paths.
 */
package com.selterel.tga.logic;

import android.util.Log;

import com.selterel.tga.R;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.ToastUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreateRoomLogic {
    public static final int CODE_EMPTY = 0;
    public static final int CODE_NOT_LOGIN = -1;
    public static final int CODE_BOUND_MOBILE = -2;
    public static final int CODE_SILENCE = -12;
    public static final int CODE_BAN = -20;

    public static final int CODE_NAME_AUTHENTICAL_NONE = 9001;
    public static final int CODE_NAME_AUTHENTICAL_NULL = 9002;
    public static final int CODE_NAME_AUTHENTICAL_IN = 9003;//实名认证审核中
    public static final int CODE_NAME_AUTHENTICAL_PASS = 9004;//实名认证已通过
    public static final int CODE_NAME_AUTHENTICAL_REJECT = 9005;//实名认证被拒

    /**
     * createRoomCallBack may be null: the request still runs and the toasts still show, but no
     * outcome is reported to anyone.
     */
    public static Call checkAuthority(final SimpleCreateRoomCallBack createRoomCallBack) {
        ApiCallback<String> callBack = new ApiCallback<String>() {
            @Override
            public void success(String stringResponse, Response response) throws Exception {
                super.success(stringResponse, response);
                // Stays 0 when the reply has no "result" key; the switch is then skipped,
                // authorized stays false, and onFailure receives 0.
                int result = 0;
                String order = "";
                // true when the result code allows creating the room
                boolean authorized = false;
                JSONObject jsonObject = new JSONObject(stringResponse);
                if (jsonObject != null) {
                    if (jsonObject.has("result")) {
                        result = jsonObject.getInt("result");
                        Log.i("ss", "_________________________result:" + result);
                        // A code that is present but matches no case, including 0, lands in
                        // default and counts as authorized; for example result 5 goes to
                        // onSuccess(5), while 9003 goes silently to onFailure(9003, order).
                        switch (result) {
                            case CODE_NOT_LOGIN:
                                ToastUtil.showToast(R.string.live_no_login);
                                break;
                            case CODE_SILENCE:
                                ToastUtil.showToast(R.string.live_silence);
                                break;
                            case CODE_BAN:
                                ToastUtil.showToast(R.string.live_room_ban);
                                break;
                            // These refusals show no toast here, leaving any message for the code
                            // to the caller's onFailure.
                            case CODE_BOUND_MOBILE:
                            case CODE_NAME_AUTHENTICAL_NONE:
                            case CODE_NAME_AUTHENTICAL_NULL:
                            case CODE_NAME_AUTHENTICAL_IN:
                            case CODE_NAME_AUTHENTICAL_REJECT:
                                break;
                            case CODE_NAME_AUTHENTICAL_PASS:
                                authorized = true;
                                break;
                            default:
                                authorized = true;
                                break;
                        }
                    }
                    // orderId is read whatever the code is, but it reaches the caller only on
                    // refusal, as the second argument of onFailure.
                    if (jsonObject.has("orderId")) {
                        order = jsonObject.getString("orderId");
                    }
                }
                if (createRoomCallBack != null) {
                    if (authorized) {
                        createRoomCallBack.onSuccess(result);
                    } else {
                        createRoomCallBack.onFailure(result, order);
                    }
                    // Runs after either outcome, so shared cleanup placed here happens exactly
                    // once per reply.
                    createRoomCallBack.onComplete();
                }
            }

            @Override
            public void failure(int code, Object errorMessage) throws Exception {
                super.failure(code, errorMessage);
                if (createRoomCallBack != null) {
                    createRoomCallBack.onNetworkError();
                    createRoomCallBack.onComplete();
                }
                // Shown even when no callback was given.
                ToastUtil.showToast(R.string.network_exception_hint);
            }

        };
        return ApiClient.getInstance().checkCreateRoomAuthority(callBack);
    }

    /**
     * Every method is an empty default, so callers subclass it and override only the events they
     * need.
     */
    public static class SimpleCreateRoomCallBack {


        public void onSuccess(int createRoomStatus) {

        }

        public void onFailure(int createRoomStatus, String errorMsg) {

        }

        public void onNetworkError() {

        }

        public void onComplete() {

        }
    }
}
