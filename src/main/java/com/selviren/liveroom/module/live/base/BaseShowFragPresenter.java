/*
 * Runs the shared lifecycle of a live room fragment's presenter: loading room data, connecting to
 * and joining the chat room, subscribing to room events, and releasing everything on destroy. The
 * flow is enterRoomSuccess, then ChatManage.connect, then connectCallback.onSuccess, joinRoom and
 * joinCallBack.joinRoom, and finally enterAuthRoomSuccess, which starts the polling timers and
 * dispatches the event that registers the chat message listeners. Room state lives in the
 * RoomModel singleton, and timers are held in TimerManage under string names that clearData later
 * removes by the same names. Event handlers are registered through the fragment in loadDatas, and
 * several of them feed each other by dispatching further custom events.
 */
package com.selviren.liveroom.module.live.base;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.thread.ThreadPoolManager;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.builder.ChatMainBean;
import com.selviren.liveroom.chat.parse.impl.AnnouncementParse;
import com.selviren.liveroom.chat.parse.impl.RoomStateChangeParser;
import com.selviren.liveroom.chat.parse.task.AchievedParser;
import com.selviren.liveroom.chat.parse.task.OpenBoxParser;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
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
import com.selviren.liveroom.module.live.common.giftlayer.LwfGroupAnimView;
import com.selviren.liveroom.module.live.common.privatechat.PrivateChatCallBackImpl;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.module.live.common.privatechat.record.RecentAnnouncement;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses supply onClick. Every fragment call here casts mFragment to BaseShowFragment, so F
 * must be, or extend, that type.
 */
public abstract class BaseShowFragPresenter<F extends BaseShowFragment> extends BaseMvpFragPresenter<F> {

    /**
     * One instance handles the private chat, follow and selterel private chat message types, so
     * all three reach the same handler.
     */
    private final PrivateChatCallBackImpl callback = new PrivateChatCallBackImpl();
    /**
     * Set to true by the kick dialog's VIP and guard actions and reset to false by clearData.
     * isGoBack reports it to callers.
     */
    boolean goBack = false;
    /**
     * Runs the DataType 2 week star merges off the calling thread. It is shut down in onDestroy,
     * after which no further merges can be submitted.
     */
    protected final ExecutorService exec = Executors.newCachedThreadPool();

    @Override
    protected abstract void onClick(View v, String action);

    /**
     * Event registration is delegated to the fragment, so the fragment owns the subscriptions, and
     * unRegisterEvents in releaseResource drops them together.
     */
    @Override
    public void mapEvent(String eventName, Event.EventCallback callback) {
        ((BaseShowFragment) mFragment).mapEvent(eventName, callback);
    }

    @Override
    public void unmapEvent(String eventName) {
        ((BaseShowFragment) mFragment).unmapEvent(eventName);
    }

    @Override
    public FragmentActivity getActivity() {
        // Returns whatever the fragment returns, so callers such as the keyboard and card handlers
        // depend on the fragment still being attached.
        return ((BaseShowFragment) mFragment).getActivity();
    }

    @Override
    protected void onDestroy() {
        // releaseResource runs before the executor is shut down. Tasks already queued still run
        // after shutdown, but no new ones are accepted.
        releaseResource();
        exec.shutdown();
    }

    /**
     * Server error events are received and deliberately ignored at this level.
     */
    @Override
    protected void handleServerErrorEvent(ServerErrorEvent serverErrorEvent) {
    }

    /**
     * 加载直播间数据
     *
     * @param roomInfoRecord 房间数据
     */
    protected void enterRoomSuccess(final RoomInfoRecord roomInfoRecord) {
        // A null record stops the method before any request, timer or chat connection is started.
        if (roomInfoRecord == null) {
            return;
        }
        // The gift config request uses the fragment's room id, while the later calls read the id
        // from RoomModel.
        ConfigServer.getRoomGiftConfig(((BaseShowFragment) mFragment).getRoomId());
        // The super manager list is fetched only while RoomModel has none, so repeated room
        // entries reuse the list already loaded.
        if (RoomModel.getInstance().getSuperManagerList() == null) {
            LiveApiServer.getSupperManager();
        }

        YoyoExt.getInstance().getYoyoAgent().setRoomDomain(roomInfoRecord.getDomain());
        // Polls the host's card info under the name get_host_info with delay 0 and period 6000, as
        // passed to TimerManage. clearData removes it by the same name.
        TimerManage.getInstance().addTask("get_host_info", new BaseTimerTask() {
            @Override
            protected void run() {
                if (roomInfoRecord != null) {
                    UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomId(), roomInfoRecord.getUserId(), false);
                }
            }
        }, 0, 6000);
        LiveApiServer.getLuckyGift(); //幸运礼物
        LiveApiServer.getRankList(RoomModel.getInstance().getRoomId() + "", ContriListRecord.Rank.WEEK);
        // The day rank is re-requested on each tick only while the room is live. Otherwise the
        // task calls completeOnce instead of requesting.
        TimerManage.getInstance().addTask("get_day_rank", new BaseTimerTask() {
            @Override
            protected void run() {
                if (RoomModel.getInstance().isLive()) {
                    LiveApiServer.getRankList(RoomModel.getInstance().getRoomId() + "", ContriListRecord.Rank.DAY);
                } else {
                    completeOnce();
                }
            }
        }, 0, 20000);

        // This call reads the host id from RoomModel's room info, not from the roomInfoRecord
        // parameter.
        LiveApiServer.getBirthdayStep(RoomModel.getInstance().getRoomInfoRecord().getUserId());

        // The chat connection is opened with the host's name and id as parameters. Its success
        // callback continues to joinRoom.
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            final Map<String, String> map = new HashMap<>();
            map.put("userName", RoomModel.getInstance().getRoomInfoRecord().getUserName());
            map.put("userId", RoomModel.getInstance().getRoomInfoRecord().getUserId() + "");
            ChatManage.getInstance().connect(RoomModel.getInstance().getRoomId() + "", map, connectCallback);
        }

        // Offline messages are reset and seeded with the host's welcome line on every room entry.
        initRecent(roomInfoRecord); //离线消息
        LiveApiServer.getIntimateList(roomInfoRecord.getUserId() + "");  //亲密度
        TaskServer.getHostTask(roomInfoRecord.getUserId()); //主播任务列表
        // Both week star lists are requested. The true and false flags match the
        // getWeekStarList(true) and getWeekStarList(false) lists filled by the
        // room_weekstar_list_local and room_weekstar_list_last handlers.
        LiveApiServer.getWeekStar(RoomModel.getInstance().getRoomId() + "", true);
        LiveApiServer.getWeekStar(RoomModel.getInstance().getRoomId() + "", false);
    }

    /**
     * 清空离线消息---初始化离线消息数据
     */
    protected void initRecent(RoomInfoRecord roomInfoRecord) {
        // Recent is destroyed first, so a previous room's or user's messages never carry over into
        // this room.
        Recent.destory();
        if (YoyoExt.getInstance().getUserModel() != null) {
            Recent.init(YoyoExt.getInstance().getUserModel().getUid());
            // Builds a private chat entry that appears to come from the host, using the host's id,
            // name and logo, then dispatches action_chat_private so listeners refresh.
            SimpleUserChatRecord simpleUserChatRecord = new SimpleUserChatRecord();
            simpleUserChatRecord.setUid(String.valueOf(roomInfoRecord.getUserId()));
            simpleUserChatRecord.setUsername(String.valueOf(roomInfoRecord.getUserName()));
            simpleUserChatRecord.setAvatar(String.valueOf(roomInfoRecord.getLogo()));
            Recent.addOneChat(new PrivateChatRecord.Builder().setMsg("欢迎来到本宝宝的房间，喜欢我就关注我吧~", false).setFrom(simpleUserChatRecord).build());
            Event.dispatchCustomEvent("action_chat_private", null);
        } else {
            // With no user model, Recent is still initialised, with an empty uid and no welcome
            // message.
            Recent.init("");
        }
    }

    /**
     * Guards releaseResource so that the event unregistering and clearData run at most once per
     * presenter.
     */
    boolean isRelease;

    /**
     * 释放资源
     */
    public void releaseResource() {
        // A second call does nothing, so onDestroy and any earlier explicit release cannot
        // double-unregister the events.
        if (!isRelease) {
            ((BaseShowFragment) mFragment).unRegisterEvents();
            clearData();
            isRelease = true;
        }
    }

    public void clearData() {
        // Resets the kick flag, clears RoomModel's room state and disconnects chat before the
        // timers stop, so no polling tick or chat callback works against the new empty state for
        // long.
        goBack = false;
        RoomModel.getInstance().clearData();
        ChatManage.getInstance().disconnect();
        // These names must match the ones used in addTask elsewhere. A task added under a name not
        // listed here keeps running after the room is left.
        TimerManage.getInstance().removeTask("get_room_user_list");
        TimerManage.getInstance().removeTask("get_host_info");
        TimerManage.getInstance().removeTask("get_day_rank");
        TimerManage.getInstance().removeTask("room_report_heart_beat");
        TimerManage.getInstance().removeTask("online_num");
        // Shuts down the shared ThreadPoolManager pool, which is separate from this presenter's
        // exec.
        ThreadPoolManager.getInstance().shutdown();
        Recent.destory();
    }

    /**
     * 显示用户卡片
     */
    private void showUserCard(int userId, boolean isSecret, boolean isPk, boolean showSendGift) {
        // Opens the user card dialog for userId. Its arguments carry the secret, PK and send-gift
        // flags, plus fullScreen taken from the current room mode.
        RoomUserCardFragDialog dialog = new RoomUserCardFragDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putBoolean("isSecret", isSecret);
        bundle.putBoolean("fullScreen", RoomModel.getInstance().getRoomMode().fullScreen());
        bundle.putBoolean("showSendGift", showSendGift);
        bundle.putBoolean("isPk", isPk);
        dialog.setArguments(bundle);
        dialog.show(getActivity().getSupportFragmentManager(), RoomUserCardFragDialog.class.getName());
    }

    /**
     * The host card takes no user id in its arguments, only the PK, send-gift and fullScreen
     * flags.
     */
    private void showHostCard(boolean isPk, boolean showSendGift) {
        RoomHostCardFragDialog dialog = new RoomHostCardFragDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSendGift", showSendGift);
        bundle.putBoolean("fullScreen", RoomModel.getInstance().getRoomMode().fullScreen());
        bundle.putBoolean("isPk", isPk);
        dialog.setArguments(bundle);
        dialog.show(getActivity().getSupportFragmentManager(), RoomHostCardFragDialog.class.getName());
    }

    /**
     * Reads goBack, which is true only after a kick dialog action ran the leaving runnable and
     * before the next clearData.
     */
    public boolean isGoBack() {
        return goBack;
    }

    @Override
    protected void loadDatas() {
        // Each mapEvent below registers a handler by event name. This first one opens the private
        // room join flow when the event carries a String, which is the room type that
        // getPrivateRoom dispatches. Every handler returns true.
        mapEvent("action_room_enter_auth_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null && data instanceof String) {
                    enterAuthRoom((String) data);
                }
                return true;
            }
        });
        // A single ChatMainBean, built with the application context, handles most public message
        // types, so they all share one parser instance.
        final ChatMainBean chatMainBean = new ChatMainBean(((BaseShowFragment) mFragment).getActivity().getApplicationContext());
        mapEvent("action_chat_connection", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // Runs when action_chat_connection is dispatched, which enterAuthRoomSuccess does
                // after a successful join. Listeners are keyed by message type string, and each
                // must match the type the chat server sends.
                ChatManage.getInstance().addMessageListener("type_selterel_private_chat", callback);
                ChatManage.getInstance().addMessageListener("type_selterel_chat", chatMainBean);
                ChatManage.getInstance().addMessageListener("mh-achieved", new AchievedParser.AchieveChatCallback());
                ChatManage.getInstance().addMessageListener("mh-openbox", new OpenBoxParser.BoxParserChatCallback());
                ChatManage.getInstance().addMessageListener("type_chat_private", callback);
                ChatManage.getInstance().addMessageListener("type_chat_follow", callback);
                ChatManage.getInstance().addMessageListener("type_user_grade_notice", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_user_grade_balance_notice", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_chat_public", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_weekstar_get", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_rece_envelope", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_chat_public_to", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_chat_gift", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_chat_toggle_manager", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_chat_toggle_block", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_chat_kick", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_room_new_guard", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_room_rob_sofa", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_user_notice_pay_back", chatMainBean);
                // The room state change listener is given the current activity, so it is created
                // fresh on each connection event rather than shared like chatMainBean.
                ChatManage.getInstance().addMessageListener("type_room_changed",
                        new RoomStateChangeParser.DefaultRoomStateChanged(((BaseShowFragment) mFragment).getActivity()));
                ChatManage.getInstance().addMessageListener("type_chat_enter_room", chatMainBean);
                ChatManage.getInstance().addMessageListener("car_user_enter", chatMainBean);
                ChatManage.getInstance().addMessageListener("yoyo_choose_song", chatMainBean);
                ChatManage.getInstance().addMessageListener("TYPE_CHAT_ANNOUNCEMENT", new AnnouncementParse.AnnouncementCallBack());
                ChatManage.getInstance().addMessageListener("type_accept_interactive", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_user_invite", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_user_repeat", chatMainBean);
                ChatManage.getInstance().addMessageListener("type_pk_all_ready", chatMainBean);
                ChatManage.getInstance().addMessageListener("pkdiscontinue", chatMainBean);
                return true;
            }
        });
        mapEvent("force_hide_keyboard", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when a view holds focus, because
                // hideSoftInputFromWindow needs that view's window token.
                if (getActivity().getWindow().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
                }
                return true;
            }
        });
        mapEvent("show_room_card", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // The data must be a ShowCardRecord. If the user is the host, the host card opens.
                // Otherwise a super manager sees the user card with the given secret flag, and
                // anyone else sees it only for non-secret users.
                if (data != null) {
                    ShowCardRecord showCardRecord = (ShowCardRecord) data;
                    if (RoomModel.getInstance().getRoomInfoRecord() != null
                            && showCardRecord.getUserId() == RoomModel.getInstance().getRoomInfoRecord().getUserId()) {
                        YoyoReport.reportUserPage("" + showCardRecord.getUserId());
                        showHostCard(showCardRecord.isPk(), showCardRecord.isShowGift());
                    } else if (RoomModel.getInstance().isSuperManager(YoyoExt.getInstance().getUserModel().getUid())) {
                        YoyoReport.reportUserPage("" + showCardRecord.getUserId());
                        showUserCard(showCardRecord.getUserId(), showCardRecord.isSecret(), showCardRecord.isPk(), showCardRecord.isShowGift());
                    } else if (!showCardRecord.isSecret()) {
                        YoyoReport.reportUserPage("" + showCardRecord.getUserId());
                        showUserCard(showCardRecord.getUserId(), false, showCardRecord.isPk(), showCardRecord.isShowGift());
                    }
                }
                return true;
            }
        });
        mapEvent("special_user_enter_room", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    VipJoinRoomRecord vipJoinRoomRecord = (VipJoinRoomRecord) data;
                    // Stealthy entrants are skipped. Others join the audience list only with a VIP
                    // type or guard type above 0. For example, vip 0 with guard 2 is added, and
                    // vip 0 with guard 0 is not.
                    if (!vipJoinRoomRecord.isStealthy() && (vipJoinRoomRecord.getVipType() > 0 || vipJoinRoomRecord.getGuardType() > 0)) {
                        RoomUserRecord roomUserRecord = new RoomUserRecord();
                        roomUserRecord.setAvatar(vipJoinRoomRecord.getAvatar());
                        // The record's user id is a String and must parse as an int, or
                        // Integer.parseInt throws.
                        roomUserRecord.setUserId(Integer.parseInt(vipJoinRoomRecord.getUserId()));
                        roomUserRecord.setVipType(vipJoinRoomRecord.getVipType());
                        RoomUserRecord.GuardRawBean guardRawBean = new RoomUserRecord.GuardRawBean();
                        guardRawBean.setGuardType(vipJoinRoomRecord.getGuardType());
                        guardRawBean.setYearGuard(vipJoinRoomRecord.isYearGuard());
                        roomUserRecord.setGuardRaw(guardRawBean);
                        roomUserRecord.setNewGrade(vipJoinRoomRecord.getNewGrade());
                        roomUserRecord.setUserName(vipJoinRoomRecord.getUserName());
                        RoomModel.getInstance().getAudienceUpdateHelper().addOneUser(roomUserRecord);
                    }
                }
                return true;
            }
        });
        mapEvent("show_kick_dialog", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // Passes a runnable that sets goBack, so the dialog's VIP and guard actions mark
                // the presenter as left through the kick dialog.
                showKickDialog(getActivity(), data, new Runnable() {
                    @Override
                    public void run() {
                        goBack = true;
                    }
                });
                return true;
            }
        });
        mapEvent("room_weekstar_list_local", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    // Replaces the current week star list, true, with the received list. This
                    // handler sends no refresh event, unlike the last week handler below.
                    if (RoomModel.getInstance().getWeekStarList(true).size() > 0) {
                        RoomModel.getInstance().getWeekStarList(true).clear();
                    }
                    List<WeekStarRecord> list = (List<WeekStarRecord>) data;
                    RoomModel.getInstance().getWeekStarList(true).addAll(list);
                }
                return true;
            }
        });
        mapEvent("room_weekstar_list_last", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    if (RoomModel.getInstance().getWeekStarList(false).size() > 0) {
                        RoomModel.getInstance().getWeekStarList(false).clear();
                    }
                    List<WeekStarRecord> list = (List<WeekStarRecord>) data;
                    RoomModel.getInstance().getWeekStarList(false).addAll(list);
                    // After the last week list, false, is replaced, update_last_week tells
                    // listeners to redraw it.
                    Event.dispatchCustomEvent("update_last_week");
                }
                return true;
            }
        });
        mapEvent("action_room_week_star_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    final WeekStarUpdateRecord weekStarUpdateRecord = (WeekStarUpdateRecord) data;
                    // DataType 1 is a full snapshot that replaces the list under its lock on the
                    // calling thread. DataType 2 is merged by calWeekStar on exec. Other values
                    // are ignored.
                    if (weekStarUpdateRecord.DataType == 1) {
                        synchronized (RoomModel.getInstance().getWeekStarList(true)) {
                            RoomModel.getInstance().getWeekStarList(true).clear();
                            RoomModel.getInstance().getWeekStarList(true).addAll(weekStarUpdateRecord.toRank());
                        }
                        runWeekStarOnUiThread();
                    } else if (weekStarUpdateRecord.DataType == 2) {
                        // 增量数据在后台线程合并排序
                        exec.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Holds the same list lock as the DataType 1 branch, so a full
                                // replace and an incremental merge never interleave on the list.
                                synchronized (RoomModel.getInstance().getWeekStarList(true)) {
                                    List<WeekStarRecord> list = weekStarUpdateRecord.toRank();
                                    calWeekStar(list);
                                }
                            }
                        });
                    }
                }
                return true;
            }
        });
        mapEvent("update_car_list_data", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    UserCarRecord userCarRecord = (UserCarRecord) data;
                    // The car helper may be absent, in which case the added car is dropped.
                    if (RoomModel.getInstance().getCarListUpdateHelper() != null) {
                        RoomModel.getInstance().getCarListUpdateHelper().addOneCar(userCarRecord);
                    }
                }
                return true;
            }
        });
        mapEvent("update_car_list_data_del", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    // The data must be an Integer car id. Removal is passed true as its second
                    // argument.
                    int carId = (Integer) data;
                    if (RoomModel.getInstance().getCarListUpdateHelper() != null) {
                        RoomModel.getInstance().getCarListUpdateHelper().removeOneCar(carId, true);
                    }
                }
                return true;
            }
        });
        mapEvent("get_user_guard_vehicle", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // The user's own entry is announced only after joinCallBack has marked RoomModel
                // as a socket client, that is, after the chat join succeeded.
                if (RoomModel.getInstance().isSocketClient()) {
                    addOwnInfo();
                }
                return true;
            }
        });
        mapEvent("action_room_login_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // After login, this re-fetches follow state, check-in, user tasks, the user's card
                // and guard/vehicle info. It also re-inits offline messages for the new uid. The
                // uid is parsed with Integer.parseInt. Skipped until room info has loaded.
                if (YoyoExt.getInstance().getUserModel().isLogin() && RoomModel.getInstance().getRoomInfoRecord() != null) {
                    MServiceServer.getUserFollowed(YoyoExt.getInstance().getUserModel().getUid(),
                            "" + RoomModel.getInstance().getRoomInfoRecord().getUserId());
                    MServiceServer.getCheckInInfo(RoomModel.getInstance().getRoomInfoRecord().getUserId());
                    Event.dispatchCustomEvent("update_card_info");
                    initRecent(RoomModel.getInstance().getRoomInfoRecord());
                    TaskServer.getUserTask(RoomModel.getInstance().getRoomId());
                    UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomInfoRecord().getRoomId(),
                            Integer.parseInt(YoyoExt.getInstance().getUserModel().getUid()), true);
                    UserApiServer.getGuardAndVehicle(RoomModel.getInstance().getRoomId());
                }
                return true;
            }
        });
        mapEvent("action_room_bind_phone", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // Passes the current activity to ViewUtil.isBindPhone.
                ViewUtil.isBindPhone(getActivity());
                return true;
            }
        });
        mapEvent("action_chat_announcement", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // The data must be a RecentAnnouncement. Its setChat result is added to the
                // offline message list.
                if ("action_chat_announcement".equals(eventName)) {
                    Recent.addOneChat(((RecentAnnouncement) data).setChat());
                }
                return true;
            }
        });
        mapEvent("clear_car_list_cache", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // Asks UserApiServer to drop its car list cache for the current room id.
                UserApiServer.clearCarListCache(RoomModel.getInstance().getRoomId());
                return true;
            }
        });
    }

    private void enterAuthRoom(String json) {
        // Pauses video and chat and disconnects, then clears the audience, before the private room
        // join fragment is shown, so nothing from the room keeps updating behind it.
        Event.dispatchCustomEvent("action_video_pouse");
        ChatManage.getInstance().onPause();
        ChatManage.getInstance().disconnect();
        RoomModel.getInstance().getAudienceUpdateHelper().clearUserList();
        // json carries the room type string from getPrivateRoom. The fragment is shown with the
        // tag ChargeRoomFragment.
        PrivateJoinFragment.create(RoomModel.getInstance().getRoomId() + "", json
        ).show(((BaseShowFragment) mFragment).getFragmentManager(), "ChargeRoomFragment");
    }

    /**
     * 更新收礼列表
     * 获取在线人数
     */
    private void enterAuthRoomSuccess() {
        // Resumes chat and video and dispatches action_chat_connection, which registers the
        // message listeners in loadDatas. Then it starts the online count and user list timers.
        ChatManage.getInstance().onResume();
        Event.dispatchCustomEvent("action_video_start");
        Event.dispatchCustomEvent("update_receive_gift_list");
        Event.dispatchCustomEvent("action_chat_connection");
        // The online count is polled with period 30000, and only while RoomModel has a room id
        // above 0.
        TimerManage.getInstance().addTask("online_num", new BaseTimerTask() {
            @Override
            protected void run() {
                if (RoomModel.getInstance().getRoomId() > 0) {
                    LiveApiServer.getOnlineNum(RoomModel.getInstance().getRoomId());
                }
            }
        }, 0, 30000);
        // Requests the room user list with arguments 0 and 100 on each tick, period 60000, using
        // the fragment's room id.
        TimerManage.getInstance().addTask("get_room_user_list", new BaseTimerTask() {
            @Override
            protected void run() {
                LiveApiServer.getRoomUserList(((BaseShowFragment) mFragment).getRoomId(), 0, 100);
            }
        }, 0, 60000);

    }

    /**
     * 连接聊天室回调
     */
    protected ChatConnectCallback connectCallback = new ChatConnectCallback() {
        @Override
        public void onSuccess(String data) {
            // A successful connect goes straight on to joining the room. The data string is not
            // used.
            joinRoom();
        }

        // A connect error is ignored. There is no retry, and joinRoom is not reached.
        @Override
        public void onError() {

        }
    };

    private void joinRoom() {
        // Joins with the fragment's room id. The join result arrives in joinCallBack.
        ChatManage.getInstance().join(((BaseShowFragment) mFragment).getRoomId() + "", joinCallBack);
    }

    /**
     * 加入房间回调
     */
    protected ChatJoinCallBack joinCallBack = new ChatJoinCallBack() {

        @Override
        public void joinRoom(JoinRoomRecord joinRoomRecord) {
            // Marking RoomModel as a socket client is what lets get_user_guard_vehicle announce
            // the user's own entry later.
            RoomModel.getInstance().setSocketClient(true);
            RoomModel.getInstance().loadRoomGifts(joinRoomRecord.getGifts());
            RoomModel.getInstance().setForbidBarrage(joinRoomRecord.isForbidbarrage());
            List<JoinRedPacketRecord> temp = joinRoomRecord.getMsgs();
            // Only red packets whose status is 1 are redispatched as room_get_red_packet. Others
            // in the join payload are skipped, and a null or empty list skips the loop.
            if (temp != null && temp.size() > 0) {
                for (JoinRedPacketRecord t : temp) {
                    RedpacketRecord redpacketRecord = t.getMsg();
                    if (redpacketRecord.getStatus() == 1) {
                        Event.dispatchCustomEvent("room_get_red_packet", redpacketRecord);
                    }
                }
            }
            // Reached only after the join payload is applied, so gifts and the barrage flag are
            // set before listeners and timers start.
            enterAuthRoomSuccess();
        }

        @Override
        public void kickRoom(long durt) {
            // The kick duration goes to the show_kick_dialog handler, which passes it on to
            // showKickDialog as seconds.
            Event.dispatchCustomEvent("show_kick_dialog", durt);
        }

        @Override
        public void onShowBoxCountDown(int num, int countDown) {
            // Shown only to viewers, not while RoomModel is pushing, and only when the gift layer
            // fragment exists. It builds a task record with id "-1", empty name and day, stage num
            // and progress 100 so the gift layer can display the box countdown.
            if (!RoomModel.getInstance().isPush() && mFragment != null && mFragment.mGiftLayerFrag != null) {
                ChallengeTaskRecord challengeTaskRecord = new ChallengeTaskRecord();
                challengeTaskRecord.id = "-1";
                challengeTaskRecord.name = "";
                challengeTaskRecord.day = "";
                challengeTaskRecord.stage = num;
                challengeTaskRecord.progress = 100;
                LwfGroupAnimView.TaskFinishBean taskFinishBean = new LwfGroupAnimView.TaskFinishBean(challengeTaskRecord, "", countDown);
                mFragment.mGiftLayerFrag.onGetOneTaskFinishData(taskFinishBean);
            }
        }

        @Override
        public void getPrivateRoom(PrivateRoom room) {
            if (room != null) {
                // Converts the room type to a String, which is the form the
                // action_room_enter_auth_success handler accepts.
                Event.dispatchCustomEvent("action_room_enter_auth_success", room.getRoomType() + "");
            }
        }

        @Override
        public void onGetUserIdentity(GuardAndVehicleRecord record) {
            if (record != null) {
                // Stores the guard info and own car in RoomModel first. get_user_guard_vehicle
                // then leads to addOwnInfo, which reads both values.
                RoomModel.getInstance().setUserGuardInfoRecord(record.getGuardInfo());
                RoomModel.getInstance().setSelfCar(record.getVehicleInfo());
                Event.dispatchCustomEvent("get_user_guard_info", record.getGuardInfo());
                Event.dispatchCustomEvent("get_user_guard_vehicle", record);
            }
        }
    };

    private void addOwnInfo() {
        // Announces the signed-in user's own entry, but not for the singer and not when the user
        // is hidden.
        if (YoyoExt.getInstance().getUserModel().isLogin()
                && !YoyoExt.getInstance().getUserModel().getUid().equals(RoomModel.getInstance().getSingerUid())) {
            UserModel userModel = YoyoExt.getInstance().getUserModel();
            if (!userModel.isHide()) {
                VipJoinRoomRecord vipJoinRoomRecord = new VipJoinRoomRecord();
                // Guard fields are copied only when a guard record exists with a type above 0.
                // Otherwise the guard type keeps its default.
                if (RoomModel.getInstance().getUserGuardInfoRecord() != null) {
                    if (RoomModel.getInstance().getUserGuardInfoRecord().getType() > 0) {
                        UserGuardInfoRecord userGuardInfoRecord = RoomModel.getInstance().getUserGuardInfoRecord();
                        vipJoinRoomRecord.setGuardType(userGuardInfoRecord.getType());
                        vipJoinRoomRecord.setYearGuard(userGuardInfoRecord.isIsYearGuard());
                    }
                }
                vipJoinRoomRecord.setVipType(userModel.getVipType());
                vipJoinRoomRecord.setUserName(userModel.getName());
                vipJoinRoomRecord.setNewGrade(userModel.getUserLvl());
                vipJoinRoomRecord.setAvatar(userModel.getAvatar());
                vipJoinRoomRecord.setUserId(userModel.getUid());
                // The entry text depends on the user's level, through createUserMessage.
                vipJoinRoomRecord.setUserMessage(createUserMessage(userModel.getUserLvl()));
                // The pretty number is attached only when it exists and its number text is
                // non-empty.
                if (YoyoExt.getInstance().getUserModel().getPrettyNum() != null &&
                        !TextUtils.isEmpty(YoyoExt.getInstance().getUserModel().getPrettyNum().getNumber())) {
                    vipJoinRoomRecord.setPrettyNumber(YoyoExt.getInstance().getUserModel().getPrettyNum());
                }

                // special_user_enter_room is dispatched only for a guard or a VIP, which mirrors
                // the filter in that handler.
                if (vipJoinRoomRecord.getGuardType() > 0 || userModel.getVipType() > 0) {
                    Event.dispatchCustomEvent("special_user_enter_room", vipJoinRoomRecord);
                }
                // With an own car, the car record drives the chat message, the entry animation and
                // the car list. Without one, the chat message uses the VIP join record instead.
                if (RoomModel.getInstance().getSelfCar() != null) {
                    Event.dispatchCustomEvent("action_chat_message_update", RoomModel.getInstance().getSelfCar());
                    Event.dispatchCustomEvent("add_one_car_anim", RoomModel.getInstance().getSelfCar());
                    Event.dispatchCustomEvent("update_car_list_data", RoomModel.getInstance().getSelfCar());
                } else {
                    Event.dispatchCustomEvent("action_chat_message_update", vipJoinRoomRecord);
                }
            }
        }
    }

    //进入房间展示
    private String createUserMessage(int lvLR) {
        // Chooses the entry text by level band: 49 and above, 35 to 48, and below 35.
        String userManager = "进入直播间";
        // For example, level 49 takes the first branch, level 40 takes the second, and level 20
        // keeps the default text.
        if (lvLR >= 49) {
            userManager = "驾到";
        } else if (lvLR >= 35) {
            userManager = "大驾光临";
        }
        return userManager;
    }

    private void calWeekStar(List<WeekStarRecord> otherRank) {
        if (otherRank != null) {
            // Merges an incremental rank into the current list, true. Entries whose id appears in
            // otherRank are replaced by the incoming ones. For example, current A, B, C with
            // incoming B and D gives A, C, B and D before the sort. A null otherRank changes
            // nothing and sends no refresh.
            List<String> otherRankId = new ArrayList<>();
            Iterator<WeekStarRecord> iteratorRank = otherRank.iterator();
            while (iteratorRank.hasNext()) {
                WeekStarRecord record = iteratorRank.next();
                otherRankId.add(record.id);
            }
            List<WeekStarRecord> temp = new ArrayList<>();
            Iterator<WeekStarRecord> iterator = RoomModel.getInstance().getWeekStarList(true).iterator();
            while (iterator.hasNext()) {
                WeekStarRecord record = iterator.next();
                if (otherRankId.contains(record.id)) {
                    temp.add(record);
                }
            }
            // Removal and adding happen on the shared RoomModel list itself, so the caller must
            // hold its lock, as the DataType 2 task does.
            RoomModel.getInstance().getWeekStarList(true).removeAll(temp);
            RoomModel.getInstance().getWeekStarList(true).addAll(otherRank);
            final Map<String, Integer> giftEnum = new HashMap<>();
            // Sorts by the numeric rank string, lowest first. A rank that is null or not all
            // digits sorts after every numeric rank. Equal ranks are ordered
            // by gift value.
            Collections.sort(RoomModel.getInstance().getWeekStarList(true), new Comparator<WeekStarRecord>() {
                @Override
                public int compare(WeekStarRecord weekStarRecord, WeekStarRecord t1) {
                    if (weekStarRecord == null || t1 == null) {
                        // Null records sort after non-null ones, and two nulls compare equal.
                        return weekStarRecord == t1 ? 0 : (weekStarRecord == null ? 1 : -1);
                    }
                    // Ranks are compared as numbers, not strings. For example, "3" and "12" give 3
                    // < 12, so the rank 3 record comes first, where a string comparison would put
                    // "12" first. A rank such as "abc" becomes Integer.MAX_VALUE.
                    int rank = weekStarRecord.rank != null && weekStarRecord.rank.matches("\\d+") ? Integer.valueOf(weekStarRecord.rank) : Integer.MAX_VALUE;
                    int rank1 = t1.rank != null && t1.rank.matches("\\d+") ? Integer.valueOf(t1.rank) : Integer.MAX_VALUE;
                    if (rank < rank1) {
                        return -1;
                    } else if (rank > rank1) {
                        return 1;
                    } else {
                        // The gift price table is built on the first rank tie and reused for the
                        // rest of this one sort. It maps the gift id string to costValue × 100
                        // rounded to int, so a cost of 1.5 becomes 150.
                        if (giftEnum.size() == 0) {
                            List<GiftConfigRecord> tempGiftEnum = ConfigModel.getInstance().getGiftConfigs();
                            if (tempGiftEnum != null) {
                                for (GiftConfigRecord record : tempGiftEnum) {
                                    if (record != null) {
                                        giftEnum.put(String.valueOf(record.getId()), (int) Math.round(record.getCostValue() * 100));
                                    }
                                }
                            }

                        }
                        int sum_me = 0, sum_other = 0;
                        // Each total is count times the gift's price from the table. A missing id
                        // or a non-numeric count gives 0. For example, a price of 1.5 becomes 150
                        // and count "4" gives 600, against 2.0 becoming 200 and count "2" giving
                        // 400, so the first record sorts first.
                        if (giftEnum.containsKey(weekStarRecord.id)) {
                            int i = giftEnum.get(weekStarRecord.id);
                            sum_me = (weekStarRecord.count != null && weekStarRecord.count.matches("\\d+") ? Integer.valueOf(weekStarRecord.count) : 0) * i;
                        }
                        if (giftEnum.containsKey(t1.id)) {
                            int i = giftEnum.get(t1.id);
                            sum_other = (t1.count != null && t1.count.matches("\\d+") ? Integer.valueOf(t1.count) : 0) * i;
                        }
                        // The higher weighted total sorts first. Equal totals return 0.
                        return sum_me > sum_other ? -1 : (sum_me < sum_other ? 1 : 0);
                    }
                }
            });
            // A refresh event is sent after every non-null merge, from the executor thread that
            // runs this method.
            runWeekStarOnUiThread();
        }
    }


    private void runWeekStarOnUiThread() {
        // Only dispatches the refresh event. Any thread switch is up to its listeners.
        Event.dispatchCustomEvent("aciton_room_refresh_week_star_data");
    }

    /**
     * The signed-in viewer's kick notice (data: the kick's end in seconds); leaving for VIP or guard runs
     * [leaving], confirming closes the room.
     */
    public static void showKickDialog(final FragmentActivity activity, Object data, final Runnable leaving) {
        // Nothing is shown unless room info is loaded and the user is logged in. Because the
        // method is static, it needs no presenter instance.
        if (RoomModel.getInstance().getRoomInfoRecord() != null && YoyoExt.getInstance().getUserModel().isLogin()) {
            RoomModel.getInstance().getRoomInfoRecord();
            // The data is the kick's end in seconds and is converted to milliseconds
            // for TimeUtil, which shows it as a time of day. Null data counts as 0.
            long durt = data != null ? ((Long) data).longValue() : 0L;
            // The title and the time text are built here. The remaining arguments are passed as
            // they stand to ViewUtil.showTipOpenGuard.
            ViewUtil.showTipOpenGuard(activity, "您已被踢出房间",
                    TimeUtil.getTimeShort(durt * 1000L) + " 前无法进入该房间",
                    "确定", false, 17, new ViewUtil.CommonTipPopupCallback() {
                        @Override
                        public void onLeftCallback() {
                            // The left action opens VIP and the right action opens guard.
                            // Both run leaving (the presenter's goBack, so that isGoBack() reports
                            // the user left the room through the kick dialog). The right action
                            // does this only if the room info is still present.
                            YoyoExt.getInstance().getYoyoAgent().gotoVip(activity, 1);
                            leaving.run();
                        }

                        @Override
                        public void onRightCallback() {
                            if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                                YoyoExt.getInstance().getYoyoAgent().gotoGuard(activity, RoomModel.getInstance().getRoomInfoRecord());
                                leaving.run();
                            }
                        }
                    }, new ViewUtil.SimpleCommonTipDialogCallback() {
                        @Override
                        public void onRightCallback() {
                            // Confirming finishes the whole activity and so leaves the room. The
                            // leaving runnable is not run in this path.
                            activity.finish();
                        }
                    }, true);
        }
    }
}
