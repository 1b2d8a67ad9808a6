/*
 * Supplies the presenter logic shared by the room-join dialogs. It maps the room-config reply to a
 * price display, a direct entry or a delayed close, and it maps login success to a retry of the
 * enter action. handCode turns a server result code into a toast and decides whether the user
 * enters the room. disPatchEnterRoom broadcasts the enter event and only then dismisses the
 * dialog.
 */
package com.selviren.liveroom.module.live.common.auth;

import android.text.TextUtils;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PrivateJoinPresenter<F extends PrivateJoinFragment>
        extends BaseMvpDialogFragPresenter<F> {

    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("action_room_private_config", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                if (o != null) {
                    try {
                        // The event payload is parsed as a JSON string, and its "code" field
                        // selects the branch.
                        JSONObject res = new JSONObject((String) o);
                        switch (res.optInt("code")) {
                            case 0:
                                String data = res.optString("data");
                                // Only unsigned plain numbers such as "30" or "12.5" reach
                                // showText; data such as "-1", "1e3" or "" leaves the dialog
                                // unchanged, so ChargeRoomFragment stays hidden.
                                if (data.matches("\\d+|\\d+[.]\\d+")) {
                                    mFragment.showText(data);
                                }
                                break;
                            // These codes mean the room is not of the expected kind, so the user
                            // enters directly with no payload.
                            case 1000005:
                                mFragment.Toast("房间非加密房间");
                                disPatchEnterRoom(null);
                                break;
                            case 1000006:
                                mFragment.Toast("房间非收费房间");
                                disPatchEnterRoom(null);
                                break;
                            default:
                                // Any other code, and a null payload further down, schedules the
                                // toast and the delayed close of the dialog and its activity.
                                mFragment.delayClose();
                                break;
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    mFragment.delayClose();
                }
                return true;
            }
        });

        mapEvent("action_room_login_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                // After a login the enter action runs again, so the join flow resumes without a
                // second tap.
                mFragment.goRoom();
                return true;
            }
        });
    }

    /**
     * Code 0 enters the room with the payload and returns before any toast. Every other code shows
     * the server message, or a fixed text when the message is empty. For example, code 1000003
     * with an empty message shows the fixed text and leaves the dialog open.
     */
    protected void handCode(int code, Object data, String message) {
        String str;
        switch (code) {
            case 0:
                disPatchEnterRoom(data);
                return;
            case 10:
                ViewUtil.isLogin(mFragment.getActivity());
                str = "未登录";
                break;
            case 1000001:
                str = "房间未开播";
                break;
            case 100013:
                ViewUtil.showCoinNotEnoughTip(((PrivateJoinFragment) mFragment).getActivity());
                str = "余额不足状态";
                break;
            case 1000002:
                str = "用户已有该场次观看权限";
                break;
            case 1000003:
                str = "密码错误";
                break;
            case 1000005:
                str = "房间非加密房间";
                break;
            case 1000006:
                str = "房间非收费房间";
                break;
            default:
                str = "操作失败";
                break;
        }
        mFragment.Toast(TextUtils.isEmpty(message) ? str : message);
        // For these four codes the user still enters the room, with no payload; every other
        // non-zero code keeps the dialog open.
        if (code == 1000001 || code == 1000002 || code == 1000005 || code == 1000006) {
            disPatchEnterRoom(null);
        }
    }

    void disPatchEnterRoom(Object data) {
        // The enter event goes out before the dismissal.
        Event.dispatchCustomEvent("action_room_enter_success", data);
        mFragment.dismissAllowingStateLoss();
    }

    /**
     * Returns nothing; the price shown to the user comes only through the config event handled in
     * loadDatas.
     */
    public void getRoomConfig(String roomId) {
        LiveApiServer.getRoomConfig(roomId);
    }
}
