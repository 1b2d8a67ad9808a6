/*
 * Prepares RoomModel for the fragment's room, then maps named events to fragment actions for PK
 * matches, SDK readiness, chat text size and locally sent chat. Every callback mapped in loadDatas
 * returns true. An anonymous Room, pushRoom, is given to a PublicClickEvent; most of its methods
 * are empty, but bindEvent routes registrations into this presenter's own event map and getContext
 * returns the host activity. enterRoomSuccess adds a push flag on RoomModel on top of the base
 * behaviour.
 */
package com.selviren.liveroom.module.live.push.main;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.record.PkPrepareRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.base.BaseShowFragPresenter;
import com.selviren.liveroom.record.GuardAndVehicleRecord;
import com.selviren.liveroom.record.JoinRoomRecord;
import com.selviren.liveroom.record.PrivateRoom;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.base.Data;
import com.selviren.liveroom.room.instance.Mode;
import com.selviren.liveroom.room.resource.impl.PublicClickEvent;
import com.selviren.liveroom.room.video.LiveVideoContainer;

public class YoyoPushMainFragPresenter extends BaseShowFragPresenter<YoyoPushMainFragment> {
    @Override
    protected void loadDatas() {
        // When a room info record exists, RoomModel is set up in SUIPAI mode before the base class
        // loads its data and before any event is mapped.
        if (mFragment.getmRoomInfoRecord() != null) {
            RoomModel.init(mFragment.getmRoomInfoRecord().getRoomId(), Mode.SUIPAI);
        }
        super.loadDatas();
        // pushRoom's bindEvent forwards to mapEvent, so any event registered through the room
        // lands in this presenter's map.
        new PublicClickEvent(pushRoom).onBind();
        // The record is checked again because it may be absent; when present, the room id and
        // record go on the singleton before enterRoomSuccess sets the push flag.
        if (mFragment.getmRoomInfoRecord() != null) {
            RoomModel.getInstance().setRoomId(mFragment.getmRoomInfoRecord().getRoomId());
            RoomModel.getInstance().setRoomInfoRecord(mFragment.getmRoomInfoRecord());
            enterRoomSuccess(mFragment.getmRoomInfoRecord());
        }
        // Ignored while the fragment reports a battle; otherwise the PK view is shown even for a
        // null record, the PK id is stored only for a non-null one, and the PK dialog is removed.
        mapEvent("action_pk_prepare", new Event.EventCallback() {
            @Override
            public boolean onEvent(String action, Object obj) {
                if (!mFragment.isBattle()) {
                    mFragment.showPk((PkPrepareRecord) obj);
                    if (obj != null) {
                        PkManager.getInstance().setPkId(((PkPrepareRecord) obj).getPkId());
                    }
                    mFragment.removePkFragDialog();
                }
                return true;
            }
        });
        // The payload is unboxed as an int; only 0 triggers sdkPrepareSuccess, while a null
        // payload or any other code does nothing.
        mapEvent("action_sdk_prepare", new Event.EventCallback() {
            @Override
            public boolean onEvent(String action, Object obj) {
                if (obj != null) {
                    int result = (int) obj;
                    if (result == 0) {
                        mFragment.sdkPrepareSuccess();
                    }
                }
                return true;
            }
        });
        // A toast is shown from the application context, then the PK fragment is removed with
        // false.
        mapEvent("pk_self_net_error", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventCode, Object args) {
                ToastUtil.showToast(YoyoExt.getInstance().getApplicationContext(), "网络异常，已退出比赛", Toast.LENGTH_SHORT);
                mFragment.removePkFrag(false);
                return true;
            }
        });
        // Stops the PK before removing its fragment; unlike pk_self_net_error, no toast is shown.
        mapEvent("action_sdk_error", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventCode, Object args) {
                mFragment.stopPK();
                mFragment.removePkFrag(false);
                return true;
            }
        });
        mapEvent("action_sdk_user_load_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String action, Object obj) {
                mFragment.pkEndLoading();
                return true;
            }
        });
        mapEvent("setting_chat_text_size", new Event.EventCallback() {
            @Override
            public boolean onEvent(String action, Object obj) {
                mFragment.changeTextSize();
                return true;
            }
        });
        //发送文本内容之后，本地直接显示
        mapEvent("chat_send_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String action, Object obj) {
                // The payload is the sent text, cast to String.
                mFragment.handleLocalChatMsg((String) obj);
                return true;
            }
        });
        // Only stops the PK; the PK fragment is not removed here, unlike the SDK error path.
        mapEvent("action_pk_end_live", new Event.EventCallback() {
            @Override
            public boolean onEvent(String arg0, Object arg1) {
                mFragment.stopPK();
                return true;
            }
        });
        mapEvent("pk_get_one_notification", new Event.EventCallback() {
            @Override
            public boolean onEvent(String action, Object obj) {
                // The payload is cast to DragonNotification and passed on unchanged.
                mFragment.handlePkNotification((DragonNotification) obj);
                return true;
            }
        });
    }

    /**
     * Runs the base entry handling first, then flags RoomModel as a push session; loadDatas calls
     * this only when a room info record exists.
     */
    @Override
    protected void enterRoomSuccess(RoomInfoRecord roomInfoRecord) {
        super.enterRoomSuccess(roomInfoRecord);
        RoomModel.getInstance().setPush(true);
    }

    /**
     * Room given to PublicClickEvent; its effect comes only from bindEvent, getContext and the
     * fixed return values below, while the other callbacks do nothing.
     */
    Room pushRoom = new Room() {

        @Override
        public void onConnectMsg() {

        }

        @Override
        public void joinroom() {

        }

        @Override
        public void onExit() {

        }

        @Override
        public void joinRoom(JoinRoomRecord joinRoomRecord) {

        }

        @Override
        public void kickRoom(long roomId) {

        }

        @Override
        public void onShowBoxCountDown(int checkherenum, int countdownsecond) {

        }

        @Override
        public void onGetUserIdentity(GuardAndVehicleRecord guardAndVehicleRecord) {

        }

        @Override
        public Data[] bindData() {
            // An empty array, so no data items are bound through this room.
            return new Data[0];
        }

        @Override
        public void onCode(int code, CharSequence codeMsg) {

        }

        @Override
        public void initRecent(RoomInfoRecord roomInfoRecord) {

        }

        @Override
        public void bindEvent(String action, Event.EventCallback callback) {
            // Qualified with the outer class so the registration goes into this presenter's event
            // map rather than anywhere on the room.
            YoyoPushMainFragPresenter.this.mapEvent(action, callback);
        }

        @Override
        public void onGetLocalEnterMsg(int guardType, boolean isYearGuard, String carName) {

        }

        @Override
        public boolean isFollow() {
            // Always reports not following.
            return false;
        }

        @Override
        public void showLinkedView(boolean visiable) {

        }

        @Override
        public LiveVideoContainer getLivePlayerContainer() {
            // No player container is supplied here; callers receive null.
            return null;
        }

        @Override
        public FrameLayout getLinkedFrameLayout() {
            // Likewise no link layout; callers receive null.
            return null;
        }

        @Override
        public void showPk() {

        }

        @Override
        public void getPrivateRoom(PrivateRoom privateRoom) {

        }

        @Override
        public void onJoinRoomInfo(RoomInfoRecord roomInfoRecord) {

        }

        @Override
        public void runOnUiThread(Runnable runnable) {

        }

        @Override
        public Context getContext() {
            // Supplies the presenter's host activity as the room's context.
            return YoyoPushMainFragPresenter.this.getActivity();
        }
    };

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Delegates to the base class with no extra handling.
        super.handleServerErrorEvent(event);
    }

    /**
     * Clicks routed to this presenter are ignored.
     */
    @Override
    protected void onClick(View view, String tag) {
    }

}
