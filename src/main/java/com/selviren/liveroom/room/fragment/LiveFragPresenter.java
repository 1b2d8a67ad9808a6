package com.selviren.liveroom.room.fragment;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.base.BaseShowFragPresenter;
import com.selviren.liveroom.serverapi.ConfigServer;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.record.RoomInfoRecord;

/**
 * The show room's data: asks for the room (the answer, "plu_get_room_info_ok", is taken by the
 * room's JoinRoomEvent, which connects the chat), then loads what the room needs once it is known.
 */
public class LiveFragPresenter extends BaseMvpFragPresenter<LiveFragment> {

    private boolean goBack;

    @Override
    public void onCreate(LiveFragment fragment) {
        super.onCreate(fragment);
        // the signed-in viewer was kicked out (KickParser, or a kick still running on joining): the data is its end in seconds
        mapEvent("show_kick_dialog", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                BaseShowFragPresenter.showKickDialog(getActivity(), data, new Runnable() {
                    @Override
                    public void run() {
                        goBack = true; // leaving for VIP or guard: the room is left when the screen comes back
                    }
                });
                return true;
            }
        });
    }

    /** Asks for the room's info; -1 means the room RoomModel holds. */
    public void createRoomInfo(int roomId) {
        LiveApiServer.getRoomInfo(roomId > 0 ? roomId : RoomModel.getInstance().getRoomId());
    }

    /** The room is known: its gift configuration, managers, private-chat state, audience, contribution rank and week stars. */
    public void handRoomInfo(RoomInfoRecord roomInfoRecord) {
        RoomModel.getInstance().setRoomId(roomInfoRecord.getRoomId());
        ConfigServer.getAllGiftConfig(); // the gifts the strategy's tabs name (nothing else asks for them)
        ConfigServer.getRoomGiftConfig(roomInfoRecord.getRoomId());
        if (RoomModel.getInstance().getSuperManagerList() == null) {
            LiveApiServer.getSupperManager();
        }
        mFragment.initRecent(roomInfoRecord);
        mFragment.getTimerData().addTask("get_room_user_list", 0, 60000); // the audience list (TimerData's task)
        mFragment.getTimerData().addTask("get_day_rank", 0, 20000); // this live's contribution rank (TimerData's task)
        LiveApiServer.getWeekStar(roomInfoRecord.getRoomId() + "", true); // this week's gift stars (WeekStarEvent keeps them)
    }

    /** Leaves the room: its model and chat connection go. */
    public void clearData() {
        goBack = false;
        RoomModel.getInstance().clearData();
        ChatManage.getInstance().disconnect();
    }

    /** Whether the room asked to be left while the screen was away. */
    public boolean isGoBack() {
        return goBack;
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // A room that can't be loaded is left when the screen comes back.
        if ("plu_get_room_info_ok".equals(event.getName())) {
            goBack = true;
        }
    }

    @Override
    protected void onClick(View view, String key) {
    }
}
