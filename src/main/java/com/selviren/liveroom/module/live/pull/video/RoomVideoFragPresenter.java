/*
 * Turns named events into changes on the attached RoomVideoFragment's video view. loadDatas
 * registers one callback per event name through mapEvent, and each callback reads its payload
 * where needed before calling fragment methods such as setVideoStatus, setVideo or setP2PEnable.
 * The room-start event also shows loading and requests room info for the current room id.
 * RoomModel's shared live flag decides whether a video-start event shows loading.
 */
package com.selviren.liveroom.module.live.pull.video;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

public class RoomVideoFragPresenter extends BaseMvpFragPresenter<RoomVideoFragment> {

    @Override
    protected void onClick(View v, String key) {

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent errorEvent) {

    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                // Falls back to false when the payload is null or not a RoomInfoRecord, so the
                // fragment gets the non-PtoP setup.
                boolean isPtoP = (data != null && data instanceof RoomInfoRecord ? ((RoomInfoRecord) data).isPtoP() : false);
                mFragment.setVideo(isPtoP);
                return true;
            }
        });

        mapEvent("room_start_live", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                // Loading is shown before the room-info request goes out, so the view reacts at
                // once instead of waiting for the server call.
                mFragment.setVideoStatus(RoomVideoFragment.VIDEO_LOADING);
                LiveApiServer.getRoomInfo(RoomModel.getInstance().getRoomId());
                return true;
            }
        });
        mapEvent("room_end_live", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {

                return true;
            }
        });
        mapEvent("network_type_changed", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                // The flow-dialog flag is set before the fragment rechecks the network, so the
                // check runs with that flag already true.
                YoyoExt.getInstance().getYoyoAgent().setHasShowFlowDialog(true);
                mFragment.checkNetStatus(true);
                return true;
            }
        });


        mapEvent("video_stream_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                mFragment.setVideoStatus(RoomVideoFragment.VIDEO_STREAM_SWITCH);
                return true;
            }
        });
        mapEvent("action_video_start", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                // When the room is not live, the fragment's current status is left unchanged.
                if (RoomModel.getInstance().isLive()) {
                    mFragment.setVideoStatus(RoomVideoFragment.VIDEO_LOADING);
                }
                return true;
            }
        });
        mapEvent("action_video_pouse", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                mFragment.setVideoStatus(RoomVideoFragment.VIDEO_FORCE_PAUSE);
                return true;
            }
        });
        mapEvent("get_next_notice", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                mFragment.showNextNotice();
                return true;
            }
        });
        mapEvent("video_player_mode_changed", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                mFragment.setVideoStatus(RoomVideoFragment.VIDEO_RETRY_FROM_CACHE);
                return true;
            }
        });
        mapEvent("stream_xp2p", new Event.EventCallback() {
            @Override
            public boolean onEvent(String msgType, Object data) {
                // A null payload means false. Any other non-null payload must be a Boolean, or the
                // unboxing cast throws ClassCastException.
                boolean isP2PEnable = data != null ? (boolean) data : false;
                mFragment.setP2PEnable(isP2PEnable);
                return true;
            }
        });
    }
}
