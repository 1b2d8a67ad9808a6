/*
 * Presenter for the full-screen live-room overlay fragment: it relays custom room events to view
 * updates on the fragment and turns the fragment's clicks into server calls, dialogs or further
 * events. loadDatas must run first: it creates the action helper, fills the view from cached room,
 * wish-pool and chat data, then subscribes to every event through mapEvent. Two named TimerManage
 * tasks run in the background: "heart" (buildHeartTimer) reports taps counted by
 * updateIntervalHeart, and "wish_pool_timer" (createWishTimer) polls server time until the wish
 * pool ends. releaseSource, called from onDestroy, removes both tasks and resets the heart state
 * shared with the timer and the "heart_count" handler.
 */
package com.selviren.liveroom.module.live.common.full;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selterel.pkroom.pk.push.pkinvited.PkInvitedDialogFragment;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.CustomEvent;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.parse.impl.FriendInviteParser;
import com.selviren.liveroom.chat.parse.impl.RejectFriendInviteParser;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.module.live.RoomActionPanelHelper;
import com.selviren.liveroom.module.live.common.playmode.VideoPlayModeDialogFragment;
import com.selviren.liveroom.record.HostInteractListRecord;
import com.selviren.liveroom.record.InteractUserLeaveRecord;
import com.selviren.liveroom.record.InviteRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.WishInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.serverapi.OwnApiServer;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.HornAnimView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RoomFullScreenInfoFragPersent extends BaseMvpFragPresenter<RoomFullScreenInfoFragment> {
    /**
     * Created in loadDatas; onClick's fallback branch hands every unknown tag to it, so it must
     * exist before any click arrives.
     */
    private RoomActionPanelHelper mActionHelper;
    /**
     * Suppresses the prompt for the first "heart_count" reply after the heart timer starts;
     * buildHeartTimer and releaseSource set it back to true.
     */
    private boolean isFirstJoin = true;
    /**
     * Incremented by updateIntervalHeart and read by the heart timer task.
     */
    private int localIntervalHeart; // 区间活跃度，每次请求后置0
    private boolean micOn = false;
    private boolean lightOn = false;
    /**
     * Set and cleared only by the singer-only song-gift events, and passed to the action helper so
     * it knows a new song-gift list is waiting.
     */
    private boolean hasNewSongGift = false;

    public RoomFullScreenInfoFragPersent() {
    }

    @Override
    protected void loadDatas() {
        mActionHelper = new RoomActionPanelHelper(getActivity());
        // Interact permission is fetched only on the push (broadcasting) side.
        if (mFragment.isPush()) {
            LiveApiServer.getInteractPer();
        }

        // Fills the view from whatever room info is already cached; the "plu_get_room_info_ok"
        // handler refreshes it when a new fetch succeeds.
        mFragment.setRoomInfo(RoomModel.getInstance().getRoomInfoRecord());
        handleWishInfo();
        // Cached messages are replayed before the live-message subscription below, so earlier chat
        // appears first and new messages are appended after it.
        initChatListFromCache();
        // 订阅聊天记录消息
        mapEvent("action_chat_message_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                // The instanceof test already rejects null, so any payload that is not a
                // ChatMessageRecord is ignored.
                if (data != null && data instanceof ChatMessageRecord)
                    mFragment.addOneMsg((ChatMessageRecord) data);
                return true;
            }
        });
        // 设置全屏时底部和顶部的展示隐藏
        mapEvent("room_full_screen_chat_view_visibility", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                // Payloads that are not an Integer are ignored; the value is passed through
                // unchanged as a visibility value.
                if (data instanceof Integer)
                    mFragment.setLayerVisiable((Integer) data);
                return true;
            }
        });
        // 获取房间信息成功的回调，用来设置房间信息
        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                mFragment.setRoomInfo(RoomModel.getInstance().getRoomInfoRecord());
                return true;
            }
        });
        // 拉取房间成员列表的回调，用来设置房间列表信息
        mapEvent("plu_update_room_user_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                mFragment.updateAudienceList();
                return true;
            }
        });
        // 订阅心跳异步回调
        mapEvent("heart_count", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                // The payload must be a non-null Integer, because the cast unboxes it.
                int heartCount = (int) data;
                // 首次加入房间时（即定时器第一次运行时），不做任何提示，默认为0
                if (isFirstJoin) {
                    isFirstJoin = false;
                } else {
                    mFragment.showRequestHeart(heartCount);
                }
                // Negative counts are stored as 0, so a reply of -3 stores 0, while
                // showRequestHeart above still received the raw -3.
                RoomModel.getInstance().setLocalHeartCount(heartCount < 0 ? 0 : heartCount);
                return true;
            }
        });
        mapEvent("get_online_num", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                // The null check guards the unboxing cast.
                if (data != null)
                    mFragment.updateOnlineNum((int) data);
                return true;
            }
        });
        //订阅chat的新增事件
        mapEvent("action_chat_private", new Event.EventCallback() {
            @Override
            public boolean onEvent(String onEvent, Object object) {
                mFragment.updateUnread();
                return true;
            }
        });
        mapEvent("refresh_more_redpoint", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                // The red-point helper may be null, in which case no refresh happens.
                if (RoomModel.getInstance().getRedPointHelper() != null)
                    mFragment.refreshRedPoint(RoomModel.getInstance().getRedPointHelper().getMoreRecord());
                return true;
            }
        });
        /*若之前是开启的，跟进用户开启/关闭效果开关，此处则一定得展示/隐藏*/
        mapEvent("update_small_gift_effect_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                // The payload must be a non-null Boolean; it is unboxed directly.
                mFragment.updateSmallGiftEffectView((boolean) o);
                return true;
            }
        });
        mapEvent("update_gift_effect_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.updateEffectView((boolean) o);
                return true;
            }
        });
        mapEvent("hide_birth_red", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.handleGiftRed();
                return true;
            }
        });

        mapEvent("update_birthday_progress", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.handleGiftRed();
                return true;
            }
        });
        UserModel model = YoyoExt.getInstance().getUserModel();
        // These two subscriptions exist only when the current user's uid equals the room's singer
        // uid, so other users never see the song-gift red point.
        if (RoomModel.getInstance().getSingerUid().equals(model.getUid())) {
            mapEvent("action_song_gift_list_update", new Event.EventCallback() {
                @Override
                public boolean onEvent(String type, Object data) {
                    // 歌手看到最新送礼歌单，打开红点
                    if (RoomModel.getInstance().isShowSongGiftRedPoint()) {
                        // The red point is shown only when the room model allows it, but the flag
                        // stays in step with it so onClick can forward it to the action helper.
                        mFragment.setRankRedPointVisible(true);
                        hasNewSongGift = true;
                    }
                    return true;
                }
            });

            // 歌手本人点开歌单
            mapEvent("clear_song_gift_red_point", new Event.EventCallback() {
                @Override
                public boolean onEvent(String type, Object data) {
                    mFragment.setRankRedPointVisible(false);
                    hasNewSongGift = false;
                    return true;
                }
            });
        }

        mapEvent("action_horn_show_event", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                if (data != null) {
                    // 针对聊天框的位置
                    View chatView = mFragment.mChatListView;
                    if (chatView != null) {
                        ObjectAnimator objectAnimator = null;
                        // "action_show" slides the chat list up by the horn view's height; any
                        // other non-null payload animates from the current offset back to 0, so a
                        // hide without a prior show does nothing visible.
                        if ("action_show".equals(data)) {
                            objectAnimator = ObjectAnimator.ofFloat(chatView,
                                    "translationY", 0f, -HornAnimView.getHormViewHeight());
                        } else {
                            objectAnimator = ObjectAnimator.ofFloat(chatView,
                                    "translationY", chatView.getTranslationY(), 0);
                        }
                        objectAnimator.setDuration(500);
                        objectAnimator.start();
                    }
                }
                return true;
            }
        });

        mapEvent("interact_status", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                if (obj != null) {
                    // The payload must be a Boolean; null is skipped by the check above.
                    boolean isShow = (boolean) obj;
                    mFragment.handleShowInteract(isShow);
                }
                return true;
            }
        });
        mapEvent("add_one_interact", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                mFragment.addOneInteract();
                return true;
            }
        });
        mapEvent("substraction_interact", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                if (obj != null) {
                    mFragment.updateInteractNum((int) obj);
                }
                return true;
            }
        });
        mapEvent("action_user_leave", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                if (obj != null) {
                    InteractUserLeaveRecord record = (InteractUserLeaveRecord) obj;
                    if (record != null) {
                        // Relays the leaving user's invite id and name to the host-side event
                        // callback.
                        YoyoExt.getEventCallback().leaveChannel(record.getInviteId(), record.getUserName());
                    }
                }
                return true;
            }
        });
        /**
         * 改变开关状态
         */
        mapEvent("action_host_interactlist", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                if (obj != null) {
                    HostInteractListRecord record = (HostInteractListRecord) obj;
                    // The record is handed to handleHostInteractList, which does its own null
                    // checks.
                    handleHostInteractList(record);
                }
                return true;
            }
        });
        mapEvent("action_linked_timeout", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                if (obj != null) {
                    InviteRecord record = (InviteRecord) obj;
                    // The numeric user id is sent as a string.
                    YoyoExt.getEventCallback().linkTimeOut(record.getInviteId(),
                            record.getTitle(), "" + record.getUserId());
                }
                return true;
            }
        });
        mapEvent("room_noble_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                // This event and "update_noble_online_count" both pass the fragment the current
                // noble user list taken from the room model.
                mFragment.updateNobleOnlineCount(RoomModel.getInstance().getNobleUserList());
                return true;
            }
        });
        mapEvent("update_noble_online_count", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.updateNobleOnlineCount(RoomModel.getInstance().getNobleUserList());
                return true;
            }
        });

        mapEvent("get_room_wishinfo", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object object) {
                // Also fired by the wish-pool timer once the end time passes, which makes
                // handleWishInfo check again and hide the pool view.
                handleWishInfo();
                return true;
            }
        });

        mapEvent("open_beauty_function", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.beautyChange();
                return true;
            }
        });

        mapEvent("setting_chat_text_size", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.changeTextSize();
                return true;
            }
        });

        mapEvent("action_chat_connection", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object object) {
                // The PK chat listeners are registered each time a chat connection event arrives.
                registChatListener();
                return true;
            }
        });

    }

    /**
     * Registers the two friend-PK chat listeners: one handles a rejected invite and one handles an
     * incoming invite.
     */
    private void registChatListener() {
        ChatManage.getInstance().addMessageListener("type_pk_friend_interect", new RejectFriendInviteParser.RejectFriendInviteCallback() {
            @Override
            public void onMessageCallBack(final BeInvitedFriendEntity invite) {
                // The entity's time is multiplied by 1000, so a time of 12 seconds is passed as
                // 12000 milliseconds.
                PkManager.getInstance().getFriendPkManager()
                        .rejectInvite(invite.getUid() + "", invite.getTime() * 1000L);
                // The toast is posted through runOnUiThread, so it is shown on the main thread
                // whichever thread delivers the chat callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), invite.getUsername() + "拒绝了您的PK请求,邀请其他好友试试吧!", 1);
                    }
                });
            }
        });

        ChatManage.getInstance().addMessageListener("type_pk_friend_invite", new FriendInviteParser.FriendInviteCallback() {
            @Override
            public void onMessageCallBack(BeInvitedFriendEntity invite) {
                // The invite dialog is opened only when no PK invite is already in progress; the
                // invite below is still added to the manager in either case.
                if (!PkManager.getInstance().getPkInviteManager().isPkInviting()) {
                    PkInvitedDialogFragment dialog = new PkInvitedDialogFragment();
                    FragmentTransaction fragTransaction = mFragment.getChildFragmentManager().beginTransaction();
                    // The dialog was just created, so it is always added here;
                    // commitAllowingStateLoss lets the commit go through even after the fragment's
                    // state has been saved.
                    if (!dialog.isAdded()) {
                        fragTransaction.add(dialog, "invitedDialogFragment");
                    }
                    fragTransaction.commitAllowingStateLoss();
                }
                PkManager.getInstance().getPkInviteManager().addInvite(invite.getUid() + "",
                        invite.getTime() * 1000L, invite.getAvatar(),
                        invite.getNewGrade(), invite.getUsername());
            }
        });
    }

    /**
     * Walks the enabled entries and sends saveInteractStatus with 0 for each entry whose host
     * interactive type equals 2, one request per matching entry; a null record, data or list does
     * nothing.
     */
    public void handleHostInteractList(HostInteractListRecord record) {
        if (record != null && record.getData() != null && record.getData().getEnabledDatas() != null) {
            List<HostInteractListRecord.InteractItemRecord> list = record.getData().getEnabledDatas();
            for (int i = 0; i < list.size(); i++) {
                int interactStatus = list.get(i).getHostInteractiveType();
                if (interactStatus == 2) {
                    LiveApiServer.saveInteractStatus(list.get(i).getHostInteractiveId(), 0);
                }
            }
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }


    /**
     * Dispatches on the view's tag string; any tag not matched here, including unexpected ones,
     * goes to the action helper with true and the current song-gift flag.
     */
    @Override
    protected void onClick(View v, String tag) {
        if ("icon".equals(tag)) {
            ShowCardRecord cardRecord = new ShowCardRecord();
            // This branch reads the cached room info without a null check, unlike setFollow and
            // clickActivity.
            cardRecord.setUserId(RoomModel.getInstance().getRoomInfoRecord().getUserId());
            cardRecord.setSecret(false);
            Event.dispatchCustomEvent("show_room_card", cardRecord);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.host_info, "{\"label\":\"host_info\"}");
        } else if ("exit".equals(tag)) {
            exit();
        } else  if ("beauty".equals(tag)) {
            mFragment.beautyChange();
        } else if ("follow".equals(tag)) {
            setFollow();
        } else if ("halfScreen".equals(tag)) {
            // Dispatching false switches the room out of full-screen video.
            Event.dispatchCustomEvent("room_switch_video_full_screen", false);
        } else if ("lock".equals(tag)) {
            screenLock();
        } else if ("activitycenter".equals(tag)) {
            clickActivity();
        } else if ("more".equals(tag)) {
            mFragment.clickMore();
        } else if ("taskcenter".equals(tag)) {
            Event.dispatchCustomEvent("show_task_dialog");
        }else if ("effect".equals(tag)){
            mFragment.showShield();
        }else if ("clicktoggle".equals(tag)) {
            mFragment.showPushPop();
        } else if ("clickInteract".equals(tag)) {
            EventBus.getDefault().post(new CustomEvent("show_interact", ""));
        } else if ("playmode".equals(tag)) {
            VideoPlayModeDialogFragment dialog = new VideoPlayModeDialogFragment();
            dialog.show(getActivity().getSupportFragmentManager(), "VideoPlayModeDialogFragment");
        } else if ("clickwish".equals(tag)) {
            // Reports the wish-pool click with a fixed JSON payload before opening the dialog.
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.user_wish_pool, "{\"rid\":67}");
            mFragment.showWishDialog();
        } else {
            mActionHelper.handleAction(tag, true, hasNewSongGift);
        }
    }

    private void screenLock() {
        mFragment.screenLock();

    }


    /**
     * Requires login (showing the given prompt otherwise), then skips if already followed or if
     * room info is missing. The host id is turned into a string to compare with the user's uid, so
     * following yourself only shows a toast. Otherwise it sends doAttention with the host id and
     * the room id as a string, and reports the subscribe event.
     */
    private void setFollow() {
        if (ViewUtil.isLogin(getActivity(), "登录后就可以关注了")) {
            if (mFragment.getFollowed())
                return;
            if (RoomModel.getInstance().getRoomInfoRecord() == null)
                return;
            if (("" + RoomModel.getInstance().getRoomInfoRecord().getUserId()).
                    equals(YoyoExt.getInstance().getUserModel().getUid())) {
                ToastUtil.tip(getActivity(), "您无法关注自己");
            } else {
                OwnApiServer.doAttention(
                        RoomModel.getInstance().getRoomInfoRecord().getUserId(),
                        RoomModel.getInstance().getRoomId() + "");

                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.subscribe, "{\"label\":\"subscribe\"}");
            }
        }
    }

    /**
     * Resets the counter and the first-join flag, then schedules the "heart" task with the
     * arguments 500 and 5000. Each run sends the taps counted since the last run and clears the
     * counter: three taps between runs send 3, and the next run sends 0 unless more taps arrive.
     * The reply comes back later through the "heart_count" event, whose first occurrence is not
     * shown.
     */
    public void buildHeartTimer() {
        localIntervalHeart = 0;
        isFirstJoin = true;
        TimerManage.getInstance().addTask("heart", new BaseTimerTask() {
            @Override
            protected void run() {
                LogUtil.e("Heart-count", RoomModel.getInstance().getLocalHeartCount() + "");
                // Reads the room id from the cached room info on every run, so that info must be
                // present while the timer is active.
                String RoomId = RoomModel.getInstance().getRoomInfoRecord().getRoomId() + "";
                LiveApiServer.heartCount(RoomId, localIntervalHeart);
                // 键值复位，为下一个区间段心跳活跃度做准备
                localIntervalHeart = 0;
                completeOnce();
            }
        }, 500, 5000);
    }

    /**
     * Counts a tap twice: in the interval counter sent by the heart timer, and in the room model's
     * running total.
     */
    public void updateIntervalHeart() {
        localIntervalHeart++;
        RoomModel.getInstance().addActiveHeartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseSource();
    }

    /**
     * Resets the heart state and removes both named timer tasks so they stop after the fragment is
     * gone.
     */
    protected void releaseSource() {
        localIntervalHeart = 0;
        isFirstJoin = true;
        TimerManage.getInstance().removeTask("heart");
        TimerManage.getInstance().removeTask("wish_pool_timer");
    }

    /**
     * The push side closes through the event callback, and only when that callback exists. A
     * viewer who is in link-mic first gets a warning dialog whose runnable finishes the activity.
     * Any other viewer leaves the activity at once.
     */
    private void exit() {
        if (mFragment.isPush()) {
            if (YoyoExt.getEventCallback() != null)
                YoyoExt.getEventCallback().close();
        } else {
            if (YoyoExt.getInstance().getLinkMic().isLinkMic()) {
                YoyoExt.getInstance().getLinkMic().showWaringDialog(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                });
            } else {
                getActivity().finish();
            }
        }
    }

    public void setBeautyFilter(int index) {
        YoyoExt.getEventCallback().setBeautyFilter(index);
        // The chosen index is applied first and then saved under "push_beauty_type" so it can be
        // restored later.
        YoyoExt.getInstance().getYoyoAgent().saveBeautyType(mFragment.getContext(), "push_beauty_type", index);
    }

    /**
     * Does nothing when the agent or the cached room info is missing; otherwise it opens the
     * activity center for this room, saying whether this is the push side, and reports the click.
     */
    protected void clickActivity() {
        if (YoyoExt.getInstance().getYoyoAgent() != null) {
            if (RoomModel.getInstance().getRoomInfoRecord() == null)
                return;
            RoomInfoRecord record = RoomModel.getInstance().getRoomInfoRecord();
            YoyoExt.getInstance().getYoyoAgent().showActivityCenterView(mFragment.getContext(),
                    mFragment.getFragmentManager(), record.getRoomId(), mFragment.isPush());
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.activity_btn, "{\"label\":\"event\"}");
        }
    }

    private void initChatListFromCache() {
        List<ChatMessageRecord> cacheList = RoomModel.getInstance().getChatMsgCache();
        if (cacheList != null) {
            for (ChatMessageRecord msg : cacheList) {
                mFragment.addOneMsg(msg);
            }
        }
    }

    /**
     * Does nothing when there is no wish record or its end time is empty. Otherwise the 13
     * characters from index 6 are parsed as milliseconds and cut to seconds by integer division.
     * Example: a parsed 125000 gives 125 seconds. A server time of 124999 ms gives 124, which is
     * less, so the pool view is shown and the timer started. A server time of 125000 ms gives 125,
     * so the view is hidden.
     */
    private void handleWishInfo() {
        if (RoomModel.getInstance().getWishInfoRecord() != null) {
            WishInfoRecord wishInfoRecord = RoomModel.getInstance().getWishInfoRecord();
            long endTime = 0;
            if (!TextUtils.isEmpty(wishInfoRecord.getEndTime())) {
                // A string shorter than 19 characters makes substring throw, and non-digits make
                // parseLong throw.
                String day = wishInfoRecord.getEndTime().substring(6, 19);
                endTime = Long.parseLong(day) / 1000;
                long currentTimeMillis = TimeUtil.getServerTime()/1000;
                if (endTime <= currentTimeMillis) {
                    mFragment.handleWishPoolView(false);
                } else {
                    mFragment.handleWishPoolView(true);
                    createWishTimer(endTime);
                }
            }
        }
    }

    // endTime is in seconds
    private void createWishTimer(final long endTime) {
        // Polls with the arguments 0 and 1000, comparing server time in seconds with the end time
        // on every run.
        TimerManage.getInstance().addTask("wish_pool_timer", new BaseTimerTask() {
            @Override
            protected void run() {
                // Once the end time is reached, this dispatches "get_room_wishinfo" on every tick,
                // and each dispatch reruns handleWishInfo, which hides the pool view.
                if (TimeUtil.getServerTime() / 1000 >= endTime) {
                    Event.dispatchCustomEvent("get_room_wishinfo");
                }
                completeOnce();
            }
        }, 0, 1000);
    }
}
