/*
 * Drives the guard list dialog through the app's event bus. loadDatas requests the room's guard
 * list, then maps events so that list results go to setGuardList and guard-info results go to
 * changeText. Close signals dismiss the dialog, and update signals send a new request. It sends
 * the full-screen chat view a visibility event with -1 on load and 1 in onDestroy, so the two
 * calls pair up over the dialog's life.
 */
package com.selviren.liveroom.module.live.common.guard.list;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.GuardListRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.ViewUtil;

public class GuardListDialogFragPresenter
        extends BaseMvpDialogFragPresenter<GuardListDialogFragment> {
    private UserGuardInfoRecord userGuardInfoRecord;

    @Override
    public void loadDatas() {
        super.loadDatas();
        // The response arrives as the get_room_guard_list event mapped below, not as a return
        // value.
        UserApiServer.getGuardList(RoomModel.getInstance().getRoomId(), 1, 200);
        mapEvent("get_room_guard_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String label, Object arg) {
                mFragment.setGuardList(((GuardListRecord) arg).getItems());

                return true;
            }
        });
        mapEvent("chat_close_audience", new Event.EventCallback() {
            @Override
            public boolean onEvent(String label, Object arg) {
                mFragment.dismiss();
                // Unlike the other handlers here, this one returns false.
                return false;
            }
        });
        mapEvent("get_user_guard_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String label, Object arg) {
                // A null payload leaves both the stored record and the button text unchanged.
                if (arg == null) {
                    return true;
                }
                userGuardInfoRecord = (UserGuardInfoRecord) arg;
                mFragment.changeText(userGuardInfoRecord);
                return true;
            }
        });
        mapEvent("close_other_dialog", new Event.EventCallback() {
            @Override
            public boolean onEvent(String label, Object arg) {
                mFragment.dismiss();
                return true;
            }
        });
        mapEvent("update_guard_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String label, Object arg) {
                // Refetches with the same arguments; the new list reaches the fragment again
                // through get_room_guard_list.
                UserApiServer.getGuardList(RoomModel.getInstance().getRoomId(), 1, 200);
                return true;
            }
        });
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    @Override
    protected void onClick(View v, String tag) {
        if ("open".equals(tag)) {
            // isLogin is given the prompt text; a false result closes the dialog.
            if (!ViewUtil.isLogin(getActivity(), "登录后才可以开通守护")) {
                mFragment.dismiss();
                return;
            }
            // Without the agent or the room info, the tap does nothing and the dialog stays open.
            if (YoyoExt.getInstance().getYoyoAgent() == null
                || RoomModel.getInstance().getRoomInfoRecord() == null) {
                return;
            }
            YoyoExt.getInstance().getYoyoAgent().gotoGuard(mFragment.getContext(), RoomModel.getInstance().getRoomInfoRecord());
            mFragment.dismiss();
        } else if ("back".equals(tag)) {
            mFragment.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);
        super.onDestroy();
    }

}
