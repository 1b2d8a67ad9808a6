/*
 * Presenter for the password dialog. It submits the password and shows a loading dialog while
 * waiting, then turns the server reply into a handCode call. Its back and close buttons leave the
 * room activity.
 */
package com.selviren.liveroom.module.live.common.auth.encry;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinPresenter;
import com.selviren.liveroom.module.live.common.auth.tip.LoadingFragment;
import com.selviren.liveroom.serverapi.LiveApiServer;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryRoomPresenter extends PrivateJoinPresenter<EncryRoomFragment> {

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent error) {

    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Stops the loading dialog first, so it disappears whether or not the reply parses; a null
        // payload is passed on as code -10000, and JSON that fails to parse is dropped.
        mapEvent("action_room_private_room_pwd", new Event.EventCallback() {
            @Override
            public boolean onEvent(String what, Object obj) {
                LoadingFragment.stop();
                if (obj != null) {
                    try {
                        JSONObject o = new JSONObject(obj.toString());
                        handCode(o.optInt("code"), null, o.optString("message"));
                    } catch (JSONException ignor) {
                    }
                } else {
                    handCode(-10000, null, null);
                }
                return true;
            }
        });

    }


    @Override
    protected void onClick(View v, String event) {
        if ("back".equals(event)) {
            // Back also opens the main screen before dismissing; both buttons finish the host
            // activity.
            YoyoExt.getInstance().getYoyoAgent().gotoMain(mFragment.getActivity());
            mFragment.dismissAllowingStateLoss();
            getActivity().finish();
        } else if ("close".equals(event)) {
            mFragment.dismissAllowingStateLoss();
            getActivity().finish();
        }
    }

    protected void joinRoom(String roomId, String pwd) {
        // Loading is shown before the request is sent; the callback mapped in loadDatas stops it.
        LoadingFragment.start(mFragment.getFragmentManager());
        LiveApiServer.joinPrivateRoomPassaworld(roomId, pwd);
    }
}
