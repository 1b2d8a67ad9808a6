/*
 * Runs the shared logic behind a live-room screen: entering a room, connecting to and joining the
 * chat server, and reacting to room events. When room info arrives, enterRoomSuccess fires off
 * data requests, starts repeating timers and connects the chat. On a successful connect,
 * connectCallback calls joinRoom. The join result reaches joinCallBack, which fills RoomModel and
 * calls enterAuthRoomSuccess; that resumes chat, registers the message listeners through the
 * "action_chat_connection" event and starts polling. loadDatas maps the fragment's events to
 * handlers that mostly read or write the RoomModel singleton and dispatch further events.
 * onDestroy tears everything down through releaseResource and clearData.
 */
package com.selviren.liveroom.module.live;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.thread.ThreadPoolManager;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.builder.ChatMainBean;
import com.selviren.liveroom.chat.parse.impl.RoomStateChangeParser;
import com.selviren.liveroom.chat.parse.task.AchievedParser;
import com.selviren.liveroom.chat.parse.task.OpenBoxParser;
import com.selviren.liveroom.chat.record.bean.ChatPlainRecord;
import com.selviren.liveroom.chat.record.bean.WeekStarUpdateRecord;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.chat.server.ChatJoinCallBack;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.module.card.RoomHostCardFragDialog;
import com.selviren.liveroom.module.card.RoomUserCardFragDialog;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinFragment;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;
import com.selviren.liveroom.module.live.common.giftlayer.FireworksAnimView;
import com.selviren.liveroom.module.live.common.privatechat.PrivateChatCallBackImpl;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.record.ChallengeTaskRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.GuardAndVehicleRecord;
import com.selviren.liveroom.record.JoinRedPacketRecord;
import com.selviren.liveroom.record.JoinRoomRecord;
import com.selviren.liveroom.record.PrivateRoom;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.record.WeekStarRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.ConfigServer;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.serverapi.MServiceServer;
import com.selviren.liveroom.serverapi.TaskServer;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * F is the fragment this presenter drives. mapEvent, unmapEvent and getActivity cast mFragment to
 * BaseShowFragment and forward to it, so every handler registered in loadDatas lives on the
 * fragment. Subclasses must supply onClick.
 */
public abstract class BaseShowFragPresenter<F extends BaseShowFragment> extends BaseMvpFragPresenter<F> {
    /**
     * One private-chat listener instance, registered in the "action_chat_connection" handler for
     * three message types: selterel private chat, private chat and follow.
     */
    private final PrivateChatCallBackImpl callback = new PrivateChatCallBackImpl();
    /**
     * Set to true when the kick dialog sends the user to the VIP page or the guard page. clearData
     * resets it to false, and callers read it through isGoBack.
     */
    boolean goBack = false;
    /**
     * 用来另开线程
     */
    protected final ExecutorService exec = Executors.newCachedThreadPool();

    /**
     * Every ChatManage.connect call in this class passes this callback, so a successful connect is
     * what triggers joinRoom. onError is empty, so a failed connect leaves the room unjoined and
     * nothing here retries.
     */
    protected ChatConnectCallback connectCallback = new ChatConnectCallback() {
        @Override
        public void onSuccess(String ip) {
            joinRoom();
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Set by releaseResource so its teardown runs once per presenter instance; nothing in this
     * class resets it.
     */
    boolean isRelease;

    /**
     * Handles entry into a gated room. It pauses the video through an event, pauses and
     * disconnects the chat, and clears the audience list. It then shows PrivateJoinFragment with
     * the room id and the card info carried by the triggering event. The
     * "action_room_enter_success" handler in loadDatas is what reconnects the chat afterwards.
     */
    private void enterAuthRoom(String cardinfo) {
        Event.dispatchCustomEvent("action_video_pouse");
        ChatManage.getInstance().onPause();
        ChatManage.getInstance().disconnect();
        RoomModel.getInstance().getAudienceUpdateHelper().clearUserList();


        // The room id is turned into a string by appending "", because that is the form the dialog
        // factory takes.
        PrivateJoinFragment newFragment = PrivateJoinFragment.create(RoomModel.getInstance().getRoomId() + "", cardinfo);
        newFragment.show(mFragment.getFragmentManager(), "ChargeRoomFragment");
    }

    /**
     * Runs only from joinCallBack.joinRoom, after the join result has been stored in RoomModel. It
     * resumes the chat and dispatches three events: start video, refresh the received-gift list,
     * and "action_chat_connection", which registers the message listeners. It then adds two named
     * repeating timers with repeat values of 30 * 1000 and 60 * 1000. clearData removes both
     * names.
     */
    private void enterAuthRoomSuccess() {
        ChatManage.getInstance().onResume();
        Event.dispatchCustomEvent("action_video_start");
        Event.dispatchCustomEvent("update_receive_gift_list");
        Event.dispatchCustomEvent("action_chat_connection");

        //定时获取房间的在线人数
        TimerManage.getInstance().addTask("online_num", new BaseTimerTask() {
            @Override
            protected void run() {
                // While the model's room id is not positive, the poll skips the online-count
                // request.
                if (RoomModel.getInstance().getRoomId() > 0) {
                    LiveApiServer.getOnlineNum(RoomModel.getInstance().getRoomId());
                }
            }
        }, 0, 30 * 1000);

        //定时获取房间用户列表
        TimerManage.getInstance().addTask("get_room_user_list", new BaseTimerTask() {
            @Override
            protected void run() {
                // Takes the room id from the fragment, not from RoomModel. The values 0 and 100
                // are passed to the user-list request unchanged.
                LiveApiServer.getRoomUserList(mFragment.getRoomId(), 0, 100);
            }
        }, 0, 60 * 1000);
    }

    /**
     * Joins only when room info is already loaded. Without it, a successful connect leads to no
     * join, and this method is not called again here. The join uses the fragment's room id with
     * joinCallBack.
     */
    private void joinRoom() {
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userName", RoomModel.getInstance().getRoomInfoRecord().getUserName());
            params.put("userId", RoomModel.getInstance().getRoomInfoRecord().getUserId() + "");
            ChatManage.getInstance().join(mFragment.getRoomId() + "", null, joinCallBack);
        }
    }

    /**
     * Receives the join result and later pushes from the chat server. Its joinRoom sets the
     * socket-client flag in RoomModel. The "get_user_guard_vehicle" handler checks that flag
     * before it adds the user's own entry.
     */
    protected ChatJoinCallBack joinCallBack = new ChatJoinCallBack() {
        @Override
        public void joinRoom(JoinRoomRecord joinRoomRecord) {
            RoomModel.getInstance().setSocketClient(true);
            //设置礼物数据
            RoomModel.getInstance().loadRoomGifts(joinRoomRecord.getGifts());
            //设置禁言
            RoomModel.getInstance().setForbidBarrage(joinRoomRecord.isForbidbarrage());
            //处理缓存的红包消息
            List<JoinRedPacketRecord> joinRedPacketRecordList = joinRoomRecord.getMsgs();
            // Each cached red packet with status 1 is re-dispatched as "room_get_red_packet", and
            // packets with any other status are dropped. A null or empty list skips the loop
            // entirely.
            if (joinRedPacketRecordList != null && joinRedPacketRecordList.size() > 0) {
                for (JoinRedPacketRecord joinRedPacket : joinRedPacketRecordList) {
                    RedpacketRecord redpacketRecord = joinRedPacket.getMsg();
                    if (redpacketRecord.getStatus() == 1) {
                        Event.dispatchCustomEvent("room_get_red_packet", redpacketRecord);
                    }
                }
            }

            // Called last, so the room gifts and the barrage ban are already in RoomModel before
            // the listeners and timers start.
            enterAuthRoomSuccess();
        }

        @Override
        public void kickRoom(long delay) {
            // The delay goes to the "show_kick_dialog" handler, which unboxes it as a long and
            // multiplies it by 1000 before formatting.
            Event.dispatchCustomEvent("show_kick_dialog", delay);
        }

        @Override
        public void onShowBoxCountDown(int stage, int boxId) {

            // Runs only for a viewer, not while pushing, and only when the gift layer exists. It
            // builds a ChallengeTaskRecord with id "-1", empty name and day, and progress 100.
            // That record goes to the gift layer's task-finish path along with the stage and box
            // id.
            if (!RoomModel.getInstance().isPush() && mFragment != null && mFragment.mGiftLayerFrag != null) {
                ChallengeTaskRecord challengeTaskRecord = new ChallengeTaskRecord();
                challengeTaskRecord.id = "-1";
                challengeTaskRecord.name = "";
                challengeTaskRecord.day = "";
                challengeTaskRecord.stage = stage;
                challengeTaskRecord.progress = 100;
                FireworksAnimView.TaskFinishBean taskFinishBean = new FireworksAnimView.TaskFinishBean(challengeTaskRecord, "", boxId);
                mFragment.mGiftLayerFrag.onGetOneTaskFinishData(taskFinishBean);
            }
        }

        @Override
        public void getPrivateRoom(PrivateRoom privateRoom) {
            // The room type is sent as a string to "action_room_enter_auth_success", whose handler
            // passes it to enterAuthRoom as card info. For example, room type 2 arrives there as
            // "2".
            if (privateRoom != null) {
                Event.dispatchCustomEvent("action_room_enter_auth_success", privateRoom.getRoomType() + "");
            }
        }

        @Override
        public void onGetUserIdentity(GuardAndVehicleRecord identity) {
            // Guard info and the user's own car are stored in RoomModel before the two events go
            // out. This way the "get_user_guard_vehicle" handler, through addOwnInfo, reads the
            // fresh values.
            if (identity != null) {
                RoomModel.getInstance().setUserGuardInfoRecord(identity.getGuardInfo());
                RoomModel.getInstance().setSelfCar(identity.getVehicleInfo());
                Event.dispatchCustomEvent("get_user_guard_info", identity.getGuardInfo());
                Event.dispatchCustomEvent("get_user_guard_vehicle", identity);
            }
        }
    };

    /**
     * Registers every handler on the fragment, and each handler returns true. The ChatMainBean
     * built here is one instance shared by most chat message types. This method must run while
     * mFragment has an activity, because the bean and the room-state listener are built from it.
     */
    @Override
    protected void loadDatas() {

        mapEvent("action_room_enter_auth_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Only a String payload reaches enterAuthRoom; a null or other payload is ignored
                // but still reported as handled.
                if (object != null && object instanceof String) {
                    enterAuthRoom((String) object);
                }
                return true;
            }
        });

        mapEvent("action_room_enter_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Disconnects before connecting, so the reconnect after the gate dialog starts
                // from a closed connection. The shared connectCallback then joins the room again.
                ChatManage.getInstance().disconnect();
                ChatManage.getInstance().connect(null, null, connectCallback);
                return true;
            }
        });

        //设置聊天的监听
        final ChatMainBean bean = new ChatMainBean(mFragment.getActivity().getApplicationContext());
        // enterAuthRoomSuccess dispatches this after each successful join, so every join runs
        // these registrations again. Each run builds new AchievedParser, OpenBoxParser and
        // RoomStateChange listener objects for their message types.
        mapEvent("action_chat_connection", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                ChatManage.getInstance().addMessageListener("type_selterel_private_chat", callback);
                ChatManage.getInstance().addMessageListener("type_selterel_chat", bean);
                ChatManage.getInstance().addMessageListener("mh-achieved", new AchievedParser.AchieveChatCallback());
                ChatManage.getInstance().addMessageListener("mh-openbox", new OpenBoxParser.BoxParserChatCallback());
                ChatManage.getInstance().addMessageListener("type_chat_private", callback);
                ChatManage.getInstance().addMessageListener("type_chat_follow", callback);
                ChatManage.getInstance().addMessageListener("type_user_grade_notice", bean);
                ChatManage.getInstance().addMessageListener("type_user_grade_balance_notice", bean);
                ChatManage.getInstance().addMessageListener("type_chat_public", bean);
                ChatManage.getInstance().addMessageListener("type_weekstar_get", bean);
                ChatManage.getInstance().addMessageListener("type_rece_envelope", bean);
                ChatManage.getInstance().addMessageListener("type_chat_public_to", bean);
                ChatManage.getInstance().addMessageListener("type_chat_gift", bean);
                ChatManage.getInstance().addMessageListener("type_chat_toggle_manager", bean);
                ChatManage.getInstance().addMessageListener("type_chat_toggle_block", bean);
                ChatManage.getInstance().addMessageListener("type_chat_kick", bean);
                ChatManage.getInstance().addMessageListener("type_room_new_guard", bean);
                ChatManage.getInstance().addMessageListener("type_room_rob_sofa", bean);
                ChatManage.getInstance().addMessageListener("type_user_notice_pay_back", bean);
                ChatManage.getInstance().addMessageListener("type_room_changed", new RoomStateChangeParser.DefaultRoomStateChanged(mFragment.getActivity()));
                ChatManage.getInstance().addMessageListener("type_chat_enter_room", bean);
                ChatManage.getInstance().addMessageListener("car_user_enter", bean);
                ChatManage.getInstance().addMessageListener("yoyo_choose_song", bean);
                return true;
            }
        });

        mapEvent("force_hide_keyboard", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Hides the keyboard using the window token of the currently focused view. If
                // nothing has focus, the handler does nothing.
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if (getActivity().getWindow().getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }
                return true;
            }
        });

        //显示用户卡片
        mapEvent("show_room_card", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // There are three cases. A card for the room owner's id opens the host card. A
                // super manager sees any user's card, with the secret flag passed through. Anyone
                // else sees a card only for a non-secret user. So an ordinary viewer tapping a
                // secret user gets no dialog and no report.
                if (object != null) {
                    ShowCardRecord showCardRecord = ((ShowCardRecord) object);

                    if (RoomModel.getInstance().getRoomInfoRecord() != null && showCardRecord.getUserId() == RoomModel.getInstance().getRoomInfoRecord().getUserId()) {
                        YoyoReport.reportUserPage(showCardRecord.getUserId() + "");
                        ///主播
                        showHostCard();
                    } else if (RoomModel.getInstance().isSuperManager(YoyoExt.getInstance().getUserModel().getUid())) {
                        YoyoReport.reportUserPage(showCardRecord.getUserId() + "");
                        ///超管
                        showUserCard(showCardRecord.getUserId(), showCardRecord.isSecret());
                    } else if (!showCardRecord.isSecret()) {
                        YoyoReport.reportUserPage(showCardRecord.getUserId() + "");
                        ///隐身信息不弹框
                        showUserCard(showCardRecord.getUserId(), false);
                    }
                }
                return true;
            }
        });

        //特殊人物进入房间通知
        mapEvent("special_user_enter_room", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                if (object != null) {
                    VipJoinRoomRecord record = (VipJoinRoomRecord) object;
                    // Only users who are not stealthy and have a VIP type or guard type above 0
                    // are added to the audience list. The user id is parsed with Integer.parseInt,
                    // so a non-numeric id throws NumberFormatException.
                    if (!record.isStealthy() && (record.getVipType() > 0 || record.getGuardType() > 0)) {//是否隐身
                        RoomUserRecord roomUserRecord = new RoomUserRecord();
                        roomUserRecord.setAvatar(record.getAvatar());
                        roomUserRecord.setUserId(Integer.parseInt(record.getUserId()));
                        roomUserRecord.setVipType(record.getVipType());

                        RoomUserRecord.GuardRawBean guardRawBean = new RoomUserRecord.GuardRawBean();
                        guardRawBean.setGuardType(record.getGuardType());
                        guardRawBean.setYearGuard(record.isYearGuard());
                        roomUserRecord.setGuardRaw(guardRawBean);

                        roomUserRecord.setNewGrade(record.getNewGrade());
                        roomUserRecord.setUserName(record.getUserName());

                        RoomModel.getInstance().getAudienceUpdateHelper().addOneUser(roomUserRecord);
                    }
                }
                return true;
            }
        });

        //显示被踢出弹框
        mapEvent("show_kick_dialog", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Needs both the room info and the user's guard info; if either is missing, no
                // dialog is shown.
                if (RoomModel.getInstance().getRoomInfoRecord() == null || RoomModel.getInstance().getUserGuardInfoRecord() == null) {
                    return true;
                }
                RoomInfoRecord roomInfoRecord = RoomModel.getInstance().getRoomInfoRecord();
                UserGuardInfoRecord userGuardInfoRecord = RoomModel.getInstance().getUserGuardInfoRecord();
                // A null payload means a delay of 0. The delay is multiplied by 1000 before
                // formatting, so a delay of 600 is passed to getTimeShort as 600000.
                final long delay = object == null ? 0 : (long) object;

                // In the first callback, the left button opens the VIP page and the right button
                // opens the guard page; both set goBack. The right button re-checks both records
                // first. The second callback's right button finishes the activity.
                ViewUtil.showTipOpenGuard(getActivity(), "您已被踢出房间", TimeUtil.getTimeShort(delay * 1000) + " 前无法进入该房间", "确定", false, Gravity.CENTER, new ViewUtil.CommonTipPopupCallback() {
                    @Override
                    public void onLeftCallback() {
                        YoyoExt.getInstance().getYoyoAgent().gotoVip(getActivity(), 1);
                        goBack = true;
                    }

                    @Override
                    public void onRightCallback() {
                        if (RoomModel.getInstance().getUserGuardInfoRecord() == null || RoomModel.getInstance().getRoomInfoRecord() == null) {
                            return;
                        }
                        YoyoExt.getInstance().getYoyoAgent().gotoGuard(getActivity(), RoomModel.getInstance().getUserGuardInfoRecord(), RoomModel.getInstance().getRoomInfoRecord());
                        goBack = true;
                    }
                }, new ViewUtil.SimpleCommonTipDialogCallback() {
                    @Override
                    public void onRightCallback() {
                        getActivity().finish();
                    }
                }, true);
                return true;
            }
        });

        //显示房间任务的弹窗
        mapEvent("show_task_dialog", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Requests the user's tasks and shows the dialog only when ViewUtil.isLogin
                // returns true.
                if (ViewUtil.isLogin(mFragment.getActivity(), "", "你尚未登录，是否现在登录")) {
                    TaskServer.getUserTask(RoomModel.getInstance().getRoomId());
                    mFragment.showTaskDialog();
                }
                return true;
            }
        });

        //隐藏房间任务的弹窗
        mapEvent("hide_task_dialog", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                mFragment.hideTaskDialog();
                return true;
            }
        });

        //刷新红点数据
        mapEvent("update_redpoint_data", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // The red-point helper may be absent, but "refresh_more_redpoint" is dispatched
                // either way.
                if (RoomModel.getInstance().getRedPointHelper() != null) {
                    RoomModel.getInstance().getRedPointHelper().refreshRedPoint();
                }
                Event.dispatchCustomEvent("refresh_more_redpoint");
                return true;
            }
        });

        //本地缓存房间本周周星列表
        mapEvent("room_weekstar_list_local", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                if (object != null) {
                    // Replaces this week's cached list wholesale with the payload, which is cast
                    // unchecked to a WeekStarRecord list. A null payload leaves the cache
                    // unchanged.
                    if (RoomModel.getInstance().getWeekStarList(true).size() > 0) {
                        RoomModel.getInstance().getWeekStarList(true).clear();
                    }
                    List<WeekStarRecord> weekStarRecordList = (List<WeekStarRecord>) object;
                    RoomModel.getInstance().getWeekStarList(true).addAll(weekStarRecordList);
                }
                return true;
            }
        });

        //本地缓存房间上周周星列表
        mapEvent("room_weekstar_list_last", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                if (object != null) {
                    // Does the same for last week's list, which getWeekStarList(false) returns.
                    if (RoomModel.getInstance().getWeekStarList(false).size() > 0) {
                        RoomModel.getInstance().getWeekStarList(false).clear();
                    }
                    List<WeekStarRecord> weekStarRecordList = (List<WeekStarRecord>) object;
                    RoomModel.getInstance().getWeekStarList(false).addAll(weekStarRecordList);
                }
                return true;
            }
        });


        //接收的周周星消息处理
        mapEvent("action_room_week_star_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                if (object != null) {
                    final WeekStarUpdateRecord record = (WeekStarUpdateRecord) object;
                    // DataType 1 replaces this week's list with record.toRank(). DataType 2 merges
                    // the new entries in on the exec pool. Both paths synchronize on the object
                    // getWeekStarList(true) returns, and any other DataType is ignored. Both paths
                    // end by dispatching the week-star refresh event.
                    if (record.DataType == 1) {
                        synchronized (RoomModel.getInstance().getWeekStarList(true)) {
                            RoomModel.getInstance().getWeekStarList(true).clear();
                            RoomModel.getInstance().getWeekStarList(true).addAll(record.toRank());
                        }
                        runWeekStarOnUiThread();
                    } else if (record.DataType == 2) {
                        // The merge and sort run on an exec pool thread, so the refresh event at
                        // the end of calWeekStar is dispatched from that thread.
                        exec.execute(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (RoomModel.getInstance().getWeekStarList(true)) {
                                    List<WeekStarRecord> newstarList = record.toRank();
                                    calWeekStar(newstarList);
                                }
                            }
                        });

                    }

                }
                return true;
            }
        });


        //上车信息更新
        mapEvent("update_car_list_data", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                if (object != null) {
                    // The car helper may be null, in which case the update is dropped.
                    UserCarRecord record = (UserCarRecord) object;
                    if (RoomModel.getInstance().getCarListUpdateHelper() != null) {
                        RoomModel.getInstance().getCarListUpdateHelper().addOneCar(record);
                    }
                }
                return true;
            }
        });

        //下车信息更新
        mapEvent("update_car_list_data_del", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                if (object != null) {
                    // The payload must be an Integer sequence id, or the unboxing cast fails. The
                    // car is removed with the flag set to true.
                    int sequenceId = (int) object;
                    if (RoomModel.getInstance().getCarListUpdateHelper() != null) {
                        RoomModel.getInstance().getCarListUpdateHelper().removeOneCar(sequenceId, true);
                    }
                }
                return true;
            }
        });

        //进入房间以后
        mapEvent("get_user_guard_vehicle", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Adds the user's own entry only after the join has set the socket-client flag. A
                // guard and vehicle result that arrives before the join adds nothing.
                if (RoomModel.getInstance().isSocketClient()) {
                    addOwnInfo();
                }
                return true;
            }
        });

        //登录进入以后
        mapEvent("action_room_login_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Every request below reads getRoomInfoRecord(), so the block is skipped until room
                // info has loaded. The uid must parse as an int.
                if (YoyoExt.getInstance().getUserModel().isLogin() && RoomModel.getInstance().getRoomInfoRecord() != null) {
                    //获取房间和用户的关注关系
                    MServiceServer.getUserFollowed(YoyoExt.getInstance().getUserModel().getUid(), RoomModel.getInstance().getRoomInfoRecord().getUserId() + "");
                    //获取每日签到信息
                    MServiceServer.getCheckInInfo(RoomModel.getInstance().getRoomInfoRecord().getUserId());
                    // After the cards are refreshed, initRecent resets the private-chat store for
                    // the logged-in user, with a welcome message from the host.
                    Event.dispatchCustomEvent("update_card_info");
                    initRecent(RoomModel.getInstance().getRoomInfoRecord());

                    //获取任务详情
                    TaskServer.getUserTask(RoomModel.getInstance().getRoomId());

                    //获取用户信息
                    UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomInfoRecord().getRoomId(), Integer.parseInt(YoyoExt.getInstance().getUserModel().getUid()), true);

                    //获取用户守护和座驾
                    UserApiServer.getGuardAndVehicle(RoomModel.getInstance().getRoomId());
                }
                return true;
            }
        });

        //引导绑定手机号
        mapEvent("action_room_bind_phone", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object object) {
                // Runs the bind-phone prompt on the current activity.
                ViewUtil.isBindPhone(getActivity());
                return true;
            }
        });


    }

    /**
     * Subclasses handle their clicks here, with an action string alongside the view.
     */
    @Override
    protected abstract void onClick(View v, String action);

    @Override
    public void mapEvent(String action, Event.EventCallback callback) {
        ((BaseShowFragment) mFragment).mapEvent(action, callback);
    }

    @Override
    public void unmapEvent(String action) {
        ((BaseShowFragment) mFragment).unmapEvent(action);
    }

    @Override
    public FragmentActivity getActivity() {
        return ((BaseShowFragment) mFragment).getActivity();
    }

    /**
     * releaseResource runs first and unregisters the events, so no new week-star merge can be
     * queued. shutdown then lets already queued merges finish; any later execute on exec would be
     * rejected.
     */
    @Override
    protected void onDestroy() {
        releaseResource();
        exec.shutdown();
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        String action = event.getName();
        // Only a "can_show_card" server error shows the network toast; every other error name is
        // ignored here.
        if ("can_show_card".equals(action)) {
            ToastUtil.showToast(mFragment.getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 进入房间成功
     */
    protected void enterRoomSuccess(final RoomInfoRecord roomInfoRecord) {
        // A null record does nothing. Otherwise the method requests the gift config, lucky gifts,
        // the weekly rank, the intimacy list, the host task and both week-star lists. It also
        // starts the host-info timer and a day-rank timer that ticks while live. It connects the
        // chat, and connectCallback leads to the join. initRecent runs here and again after login.
        if (roomInfoRecord != null) {
            //load礼物配置
            ConfigServer.getRoomGiftConfig(mFragment.getRoomId());

            // The super-manager list is requested only while RoomModel holds none.
            if (RoomModel.getInstance().getSuperManagerList() == null) {
                LiveApiServer.getSupperManager(0);
            }
            YoyoExt.getInstance().getYoyoAgent().setRoomDomain(roomInfoRecord.getDomain());

            if (YoyoExt.getInstance().getUserModel().isLogin()) {
                // The user's own card is fetched only when logged in. Integer.parseInt requires a
                // numeric uid.
                UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomId(), Integer.parseInt(YoyoExt.getInstance().getUserModel().getUid()), true);
            }

            //获取主播信息 - 定时器
            TimerManage.getInstance().addTask("get_host_info", new BaseTimerTask() {
                @Override
                protected void run() {
                    // The host id comes from the record captured when the room was entered.
                    if (roomInfoRecord != null) {
                        UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomId(), roomInfoRecord.getUserId(), false);
                    }
                }
            }, 0, 60 * 1000);

            //获取幸运礼物列表
            LiveApiServer.getLuckyGift();

            //获取周贡献榜
            LiveApiServer.getRankList(RoomModel.getInstance().getRoomId() + "", ContriListRecord.Rank.WEEK);
            //获取当天排行榜 - 定时器
            TimerManage.getInstance().addTask("get_day_rank", new BaseTimerTask() {
                @Override
                protected void run() {
                    // While the room is live, the day rank is requested each tick. The first tick
                    // that finds the room not live calls completeOnce instead of making a request.
                    if (RoomModel.getInstance().isLive()) {
                        LiveApiServer.getRankList(RoomModel.getInstance().getRoomId() + "", ContriListRecord.Rank.DAY);
                    } else {
                        completeOnce();
                    }
                }
            }, 0, 20 * 1000);

            //连接弹幕
            ChatManage.getInstance().connect("", "", connectCallback);

            //设置聊天室存储
            initRecent(roomInfoRecord);

            //获取房间亲密度列表
            LiveApiServer.getIntimateList(roomInfoRecord.getUserId() + "");

            //获取房间任务详情
            TaskServer.getHostTask(roomInfoRecord.getUserId());

            //获取周星列表
            LiveApiServer.getWeekStar(RoomModel.getInstance().getRoomId() + "", true);
            // true and false select the same two lists that getWeekStarList(true) and
            // getWeekStarList(false) cache: this week's and last week's.
            LiveApiServer.getWeekStar(RoomModel.getInstance().getRoomId() + "", false);
        }
    }

    /**
     * 初始数据
     */
    protected void initRecent(RoomInfoRecord info) {
        // 清空数据
        Recent.destory();
        // With no UserModel, the store is initialised with an empty owner id. Otherwise it is
        // initialised for the uid and seeded with one welcome message from the host, built from
        // info, which must then be non-null. String.valueOf turns a null name or logo into the
        // text "null".
        if (YoyoExt.getInstance().getUserModel() != null) {
            Recent.init(YoyoExt.getInstance().getUserModel().getUid());

            ChatPlainRecord chatPlainRecord = new ChatPlainRecord();
            chatPlainRecord.setUid(String.valueOf(info.getUserId()));
            chatPlainRecord.setUsername(String.valueOf(info.getUserName()));
            chatPlainRecord.setAvatar(String.valueOf(info.getLogo()));
            Recent.addOneChat(new PrivateChatRecord.Builder().setMsg("欢迎来到本宝宝的房间，喜欢我就关注我吧~", false).setFrom(chatPlainRecord).build());
            Event.dispatchCustomEvent("action_chat_private", null);
        } else {
            Recent.init("");
        }

    }

    /**
     * 离开房间释放资源
     */
    public void releaseResource() {
        // The isRelease guard makes repeat calls, for example from onDestroy after an earlier
        // release, do nothing.
        if (!isRelease) {
            mFragment.unRegisterEvents();
            clearData();
            isRelease = true;
        }
    }

    /**
     * 清理缓存的数据
     */
    public void clearData() {
        // Resets goBack, clears RoomModel, disconnects the chat, and removes the named timers,
        // including the two started by enterAuthRoomSuccess. It shuts down the ThreadPoolManager
        // pool, which is separate from exec. The private-chat store is destroyed last.
        goBack = false;
        RoomModel.getInstance().clearData();
        ChatManage.getInstance().disconnect();
        TimerManage.getInstance().removeTask("get_room_user_list");
        TimerManage.getInstance().removeTask("get_host_info");
        TimerManage.getInstance().removeTask("get_day_rank");
        TimerManage.getInstance().removeTask("room_report_heart_beat");
        TimerManage.getInstance().removeTask("online_num");
        //释放线程池
        ThreadPoolManager.getInstance().shutdown();

        Recent.destory();
    }

    /**
     * The dialog reads the user id, the secret flag and the fragment's full-screen state from its
     * arguments. It is shown with its class name as the tag.
     */
    private void showUserCard(int userId, boolean isSecret) {
        //弹出人卡
        RoomUserCardFragDialog userCardFragDialog = new RoomUserCardFragDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putBoolean("isSecret", isSecret);
        bundle.putBoolean("fullScreen", mFragment.isFullScreen());
        userCardFragDialog.setArguments(bundle);
        userCardFragDialog.show(getActivity().getSupportFragmentManager(), RoomUserCardFragDialog.class.getName());
    }

    /**
     * The host card needs only the full-screen flag; it gets no user id.
     */
    private void showHostCard() {
        //弹出人卡
        RoomHostCardFragDialog userCardFragDialog = new RoomHostCardFragDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullScreen", mFragment.isFullScreen());
        userCardFragDialog.setArguments(bundle);
        userCardFragDialog.show(getActivity().getSupportFragmentManager(), RoomHostCardFragDialog.class.getName());
    }

    public boolean isGoBack() {
        return goBack;
    }

    /**
     * 手动添加入场
     */
    private void addOwnInfo() {
        // Applies only to a logged-in user who is not the room's singer and is not hidden. Guard
        // fields are set only when the stored guard type is above 0. The entry message depends on
        // the user's level, as worked out in createUserMessage.
        if (YoyoExt.getInstance().getUserModel().isLogin() && !YoyoExt.getInstance().getUserModel().getUid().equals(RoomModel.getInstance().getSingerUid()) && !YoyoExt.getInstance().getUserModel().isHide()) {
            UserModel userModel = YoyoExt.getInstance().getUserModel();
            VipJoinRoomRecord vipJoinRoomRecord = new VipJoinRoomRecord();
            if (RoomModel.getInstance().getUserGuardInfoRecord() != null && RoomModel.getInstance().getUserGuardInfoRecord().getType() > 0) {
                UserGuardInfoRecord userGuardInfoRecord = RoomModel.getInstance().getUserGuardInfoRecord();
                vipJoinRoomRecord.setGuardType(userGuardInfoRecord.getType());
                vipJoinRoomRecord.setYearGuard(userGuardInfoRecord.isIsYearGuard());
            }
            vipJoinRoomRecord.setVipType(userModel.getVipType());
            vipJoinRoomRecord.setUserName(userModel.getName());
            vipJoinRoomRecord.setNewGrade(userModel.getUserLvl());
            vipJoinRoomRecord.setAvatar(userModel.getAvatar());
            vipJoinRoomRecord.setUserId(userModel.getUid());
            vipJoinRoomRecord.setUserMessage(createUserMessage(userModel.getUserLvl()));

            // Only a user with a guard or VIP goes through "special_user_enter_room"; its handler
            // may then add the user to the audience list.
            if (vipJoinRoomRecord.getGuardType() > 0 || userModel.getVipType() > 0) {//本人守护以及vip通知队列
                Event.dispatchCustomEvent("special_user_enter_room", vipJoinRoomRecord);
            }

            // With a car, the car record drives the chat line, the entry animation and the car
            // list. Without one, the VIP join record goes to the chat instead.
            if (RoomModel.getInstance().getSelfCar() != null) {
                Event.dispatchCustomEvent("action_chat_message_update", RoomModel.getInstance().getSelfCar());
                Event.dispatchCustomEvent("add_one_car_anim", RoomModel.getInstance().getSelfCar());
                Event.dispatchCustomEvent("update_car_list_data", RoomModel.getInstance().getSelfCar());
            } else {
                Event.dispatchCustomEvent("action_chat_message_update", vipJoinRoomRecord);
            }
        }
    }

    /**
     * Checks the highest threshold first. For example, grade 49 or above gives "驾到", grade 40
     * gives "大驾光临", and grade 34 keeps "进入直播间".
     */
    private String createUserMessage(int newGrade) {
        String message = "进入直播间";
        if (newGrade >= 49) {
            message = "驾到";
        } else if (newGrade >= 35) {
            message = "大驾光临";
        }
        return message;
    }

    /**
     * Called from the exec pool while the caller holds the lock on this week's list. Cached
     * entries whose id appears in the new list are removed, the new entries are appended, and the
     * whole list is sorted. For example, cached ids A and B merged with new B and C leave the old
     * A, the new B and C, then sorted.
     */
    private void calWeekStar(List<WeekStarRecord> newstarList) {
        if (newstarList != null) {
            List<String> ids = new ArrayList<>();
            for (WeekStarRecord item : newstarList) {
                ids.add(item.id);
            }
            List<WeekStarRecord> needRemove = new ArrayList<>();
            //将旧的重复的数据集合出来
            for (WeekStarRecord record : RoomModel.getInstance().getWeekStarList(true)) {
                if (ids.contains(record.id)) {
                    needRemove.add(record);
                }
            }
            RoomModel.getInstance().getWeekStarList(true).removeAll(needRemove);
            RoomModel.getInstance().getWeekStarList(true).addAll(newstarList);
            //排序
            final Map<String, Integer> giftValues = new HashMap<>();
            // Sorts by numeric rank, ascending. Entries whose rank is null or not all digits sort
            // after numeric ones and count as equal among themselves. Equal ranks are broken by gift value,
            // with the larger value first.
            Collections.sort(RoomModel.getInstance().getWeekStarList(true), new Comparator<WeekStarRecord>() {// 按照某个属性排序
                @Override
                public int compare(WeekStarRecord lhs, WeekStarRecord rhs) {
                    int result = 0;
                    boolean lhsNumeric = lhs != null && lhs.rank != null && lhs.rank.matches("\\d+");
                    boolean rhsNumeric = rhs != null && rhs.rank != null && rhs.rank.matches("\\d+");
                    if (lhsNumeric != rhsNumeric) {
                        result = lhsNumeric ? -1 : 1;
                    } else if (lhsNumeric) {
                        int lhsRank = Integer.valueOf(lhs.rank);
                        int rhsRank = Integer.valueOf(rhs.rank);
                        if (lhsRank < rhsRank) {
                            result = -1;
                        } else if (lhsRank > rhsRank) {
                            result = 1;
                        } else {
                            // giftValues starts empty for each sort and is filled on the first tie
                            // from ConfigModel's gift configs, then reused. If no configs exist,
                            // it stays empty, every tie gets value 0 and compares equal.
                            if (giftValues.size() == 0) {
                                List<GiftConfigRecord> giftConfigs = ConfigModel.getInstance().getGiftConfigs();
                                if (giftConfigs != null) {
                                    for (GiftConfigRecord temp : giftConfigs) {
                                        if (temp != null) {
                                            // The cost is scaled by 100 and rounded to an int,
                                            // so 1.5 becomes 150 and 0.29 becomes 29.
                                            giftValues.put(String.valueOf(temp.getId()), (int) Math.round(temp.getCostValue() * 100));
                                        }
                                    }
                                }
                            }
                            //相同的都需要判断一下
                            //礼物单价 * 礼物数量
                            int lhsValue = 0;
                            // A record's id is looked up as a gift id. Value is count times scaled
                            // cost, and a non-numeric count counts as 0. For example, cost 1.5
                            // with count "3" gives 150 * 3 = 450.
                            if (giftValues.containsKey(lhs.id)) {
                                lhsValue = giftValues.get(lhs.id);
                                int lhsCount = lhs.count != null && lhs.count.matches("\\d+") ? Integer.valueOf(lhs.count) : 0;
                                lhsValue = lhsCount * lhsValue;
                            }
                            int rhsValue = 0;
                            if (giftValues.containsKey(rhs.id)) {
                                rhsValue = giftValues.get(rhs.id);
                                int rhsCount = rhs.count != null && rhs.count.matches("\\d+") ? Integer.valueOf(rhs.count) : 0;
                                rhsValue = rhsCount * rhsValue;
                            }
                            // The arguments are reversed so the larger value sorts first. With lhs
                            // at 300 and rhs at 450, this returns 1, putting rhs ahead.
                            result = Integer.compare(rhsValue, lhsValue);

                        }
                    }
                    return result;
                }
            });
            runWeekStarOnUiThread();
        }
    }

    /**
     * Dispatches the week-star refresh event; it is called after both the replace path and the
     * merge path.
     */
    private void runWeekStarOnUiThread() {
        Event.dispatchCustomEvent("aciton_room_refresh_week_star_data");
    }
}
