/*
 * Runs a live room screen on top of BaseLiveActivity and adds mic linking, PK mode and the room's
 * tab fragments to the base flow. The injection calls in initComponent fill liveRoomPresenter,
 * which is then configured with the room id held in roomId2. Incoming poll messages are sorted by
 * type and sent on to the chat list, the link-mic model or the gift view. onFlagChanged turns PK
 * mode on or off by adding or removing a PkFragment. While that fragment exists, pair events,
 * action results and guard clicks go to it, screen unlock requests are held off, and auto play is
 * reported as blocked. Switching or leaving the room first asks for confirmation when a stored
 * flag marks an ongoing mic link.
 */
package com.selterel.tga.clean.liveroom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selterel.basedata.local.LocalDataManager;
import com.selterel.basedomain.common.time.ServerTimeManager;
import com.selterel.basedomain.biz.im.ImClient;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.BirthdayMissionEntity;
import com.selterel.basedomain.entity.InteractMsgBean;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.WishInfo;
import com.selterel.livecore.gift.GiftEventFactory;
import com.selterel.livecore.linkmic.DragLayout;
import com.selterel.livenet.bean.PkLiveStreamData;
import com.selterel.livenet.bean.SendResult;
import com.selterel.lzroom.tab.distinguished.DistinguishedFragment;
import com.selterel.pkroom.pk.callback.PkEvent;
import com.selterel.pkroom.pk.callback.PkEventCountdown;
import com.selterel.pkroom.pk.callback.PkEventResult;
import com.selterel.pkroom.pk.callback.PkEventShare;
import com.selterel.pkroom.pk.bean.GiftConfigBean;
import com.selterel.pkroom.pk.bean.RoomInfoBean;
import com.selterel.pkroom.pk.bean.TaskMedalConfigBean;
import com.selterel.pkroom.pk.frag.PkFragment;
import com.selterel.tga.R;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.commonlive.LiveStreamConverter;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment;
import com.selterel.tga.clean.event.ActivityCenterEvent;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.tga.clean.utils.ParseUtils;
import com.selterel.tga.clean.linkmic.LinkMicModel;
import com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity;
import com.selterel.tga.clean.liveroom.player.LivePlayer;
import com.selterel.tga.clean.liveroom.chatlist.ChatListFragment;
import com.selterel.tga.clean.liveroom.host.HostFragment;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayerView;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.MedalResEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseLiveActivity {

    /**
     * Bound to the livePlayer view by LiveActivity_ViewBinding and returned by getPlayerView; the
     * link-mic callbacks check it for null before they use it.
     */
    @BindView(R.id.livePlayer)
    LiveMediaPlayerView liveMediaPlayerView;

    /**
     * Filled by the injection in initComponent, then given the full-screen flag, a source tag and
     * the room id there.
     */
    LiveRoomPresenter liveRoomPresenter;
    /**
     * Read only by the PK countdown callback's getServerTime; when it is null, local time is used
     * with no offset.
     */
    ServerTimeManager serverTimeManager;

    ImClient imClient;


    /**
     * Tab titles pair by position with the list from getFragments, so both must keep the same
     * order and length.
     */
    private String[] tabTitles = new String[]{"聊天", "主播", "排行榜", "贵宾席"};

    /**
     * Recreated by every getFragments call; onPollMessage and onDurationChanged deliver to
     * whichever instance is current.
     */
    ChatListFragment chatListFragment;
    private RankTabFragment rankTabFragment;

    /**
     * Created on first use and then reused by getRoomIdEntity.
     */
    private RoomIdEntity roomIdEntity;
    private LinkMicModel linkMicModel;

    TabRefreshEvent tabRefreshEvent;

    /**
     * Returned by getRoomKey.
     */
    String roomDomain;
    /**
     * Set by onCardSelected and copied into the room id entity.
     */
    String domain;
    /**
     * Set by setRoomId; used as the presenter's room id, in className, as the chat list's live
     * type and as the gift event id outside PK.
     */
    int roomId2;
    /**
     * Passed to the presenter in initComponent.
     */
    boolean fullScreen;
    /**
     * Built on the first link-mic view click and then reused; onConfirm detaches it from
     * rlRootView but keeps the field set.
     */
    DragLayout dragLayout;//麦序提示布局
    /**
     * Set when onFlagChanged enters PK mode and cleared when it leaves; several overrides check it
     * to decide whether to route to the PK view.
     */
    PkFragment pkFragment;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected presenter, so the result is null if this is called before
        // initComponent's injection has run.
        return getLiveRoomPresenter();
    }

    public LiveRoomPresenter getLiveRoomPresenter() {
        return liveRoomPresenter;
    }

    @Override
    public void initMainData() {
        super.initMainData();
        // The link-mic model is built after the base setup; its callback drives the floating drag
        // layout and the player overlay.
        linkMicModel = new LinkMicModel(this, 3);
        linkMicModel.setListener(new LinkMicModel.LinkMicCallback() {
            @Override
            public void onViewClick(View view) {
                // The drag layout and its listener are created only once; later clicks reuse the
                // same instance.
                if (dragLayout == null) {
                    dragLayout = new DragLayout(getBaseContext());
                    dragLayout.setDragLayoutListener(new DragLayout.DragLayoutListener() {
                        @Override
                        public void onCloseClick() {
                            if (linkMicModel != null) {
                                linkMicModel.confirmQuitLinkMic();
                            }
                        }

                        @Override
                        public void onCountdownFinished() {
                            if (linkMicModel != null) {
                                linkMicModel.stopLinkMic();
                            }
                        }
                    });
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                // Android refuses to add a view that already has a parent, so the layout is added
                // only when onConfirm has removed it or it was never added.
                if (dragLayout.getParent() == null) {
                    rlRootView.addView(dragLayout, params);
                }
                // Runs on every click, whether the layout was just added or was already attached.
                dragLayout.showWithCountdown(view);
            }

            @Override
            public void onViewLongClick(View view) {
                // A long click puts the given view over the player and halts playback: the player
                // view is marked as stopped, then the player itself stops.
                if (liveMediaPlayerView != null) {
                    liveMediaPlayerView.setOverlay(view);
                    getPlayerView().setStopStream(true);
                    getLivePlayer().stop();
                }
            }

            @Override
            public void onConfirm() {
                // The stream is turned back on only if the long-click overlay is still showing.
                // The drag layout is removed in every case, which lets the next click add it
                // again.
                if (liveMediaPlayerView != null && liveMediaPlayerView.isOverlayShowing()) {
                    getPlayerView().setStopStream(false);
                    liveRoomPresenter.setStreamEnabled(true);
                }
                if (rlRootView != null) {
                    rlRootView.removeView(dragLayout);
                }
            }
        });
    }

    @Override
    public void initComponent() {
        // Injection must come first, because the presenter used on the following lines is null
        // until it has run. roomId2 is read here, so a setRoomId call made after this point
        // reaches neither the presenter nor className.
        QtLiveActivity.inject(this);
        createSubComponent().inject(this);
        liveRoomPresenter.setFullScreen(fullScreen);
        liveRoomPresenter.setFrom("live_full_room");
        liveRoomPresenter.setRoomId(roomId2);
        // For a roomId2 of 42, className becomes room_42.
        className = String.format("room_%s", roomId2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mode is set to 4 while this screen is in the foreground and reset to 0 in onPause.
        AppMode.mode = 4;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppMode.mode = 0;
    }


    @Override
    public List<Fragment> getFragments() {
        // Builds new fragment instances on every call and overwrites the chatListFragment and
        // rankTabFragment fields.
        List<Fragment> fragments = new ArrayList<>();

        chatListFragment = new ChatListFragment();
        // The chat list gets the media control listener as its callback and roomId2 as its live
        // type.
        chatListFragment.setChatListType(1);
        chatListFragment.setChatCallback(mediaControlListener);
        chatListFragment.setLiveType(roomId2);
        HostFragment hostFragment = new HostFragment();
        rankTabFragment = new RankTabFragment();

        fragments.add(chatListFragment);
        fragments.add(hostFragment);
        fragments.add(rankTabFragment);
        fragments.add(new DistinguishedFragment());

        return fragments;
    }

    @Override
    public List<String> getTitles() {
        // Returns a new mutable list on each call, so a caller that changes it leaves tabTitles
        // untouched.
        List<String> titles = new ArrayList<>();
        Collections.addAll(titles, tabTitles);
        return titles;
    }

    @Override
    protected void onCardSelected(String domain) {
        // Stores the selected domain for the next getRoomIdEntity call.
        this.domain = domain;
    }

    @Override
    public void setRoomId(int roomId) {
        this.roomId2 = roomId;
    }

    @Override
    protected RoomIdEntity getRoomIdEntity() {
        // One entity is reused: each call overwrites its domain and room id with the current
        // fields, so a reference returned earlier sees the same update.
        if (roomIdEntity == null) {
            roomIdEntity = new RoomIdEntity();
        }

        roomIdEntity.setDomain(domain);
        roomIdEntity.setRoomId(roomId2);
        return roomIdEntity;
    }

    @Override
    protected String getRoomKey() {
        return roomDomain;
    }

    @Override
    protected AbstractLiveMediaPlayerView getPlayerView() {
        return liveMediaPlayerView;
    }


    @Override
    public TabRefreshEvent getTabRefreshEvent() {
        return tabRefreshEvent;
    }

    @Override
    public void onBirthdayMission(BirthdayMissionEntity entity) {
        // Skipped unless the presenter, the entity, the loaded room and its base info all exist;
        // the mission is shown for the base room info's user id.
        if (presenter == null || entity == null || liveRoomInfo == null || liveRoomInfo.getBaseRoomInfo() == null) {
            return;
        }
        ((LiveRoomPresenter) presenter).showBirthdayMission(liveRoomInfo.getBaseRoomInfo().getUserId(), entity);
    }

    @Override
    public void onWishInfo(WishInfo wishInfo) {
        if (null != wishInfo) {
            String startTime = wishInfo.getStartTime();
            String endTime = wishInfo.getEndTime();
            // Both times must be longer than 19 characters. The 13 characters at indices 6 to 18
            // are parsed as a number and divided by 1000, so a slice of 1234567890123 gives
            // 1234567890. A slice that is not numeric makes Long.parseLong throw
            // NumberFormatException.
            if (startTime.length() > 19 && endTime.length() > 19) {
                long star = Long.parseLong(startTime.substring(6, 19)) / 1000;
                long end = Long.parseLong(endTime.substring(6, 19)) / 1000;
                long curTime = com.selterel.livecore.utils.TimeUtils.currentTime();

                LogUtil2.debug("XYZ start = " + star + "  end = " + end + "  curTime = " + curTime
                        + "  " + startTime.length() + "  " + endTime.length());
                // The wish counts as active only strictly between start and end; a current time
                // equal to either bound counts as inactive.
                if (star < curTime && curTime < end) {
                    liveBottomView.updateWish(true, wishInfo);
                } else {
                    liveBottomView.updateWish(false, wishInfo);
                }
            } else {
                // Times that are too short clear the wish display and pass no data, just as a null
                // wish does.
                liveBottomView.updateWish(false, null);
            }
        } else {
            liveBottomView.updateWish(false, null);
        }
    }


    /**
     * True only when the id is non-empty, the tracker reports this activity as active, and the id
     * text equals the shared baseRoomId. For a baseRoomId of 123, "123" matches but "0123" does
     * not.
     */
    public static boolean isRoomActive(String roomId, Context context) {
        return !TextUtils.isEmpty(roomId)
                && ActivityTracker.isActive(LiveActivity.class.getName(), context)
                && roomId.equals(String.valueOf(baseRoomId));
    }

    @Override
    public void onPollMessage(PollMsgBean pollMsgBean) {
        // The sender's sport VIP type is set to 0 before any handler sees the message.
        if (pollMsgBean != null && pollMsgBean.getUser() != null) {
            pollMsgBean.getUser().setSportVipType(0);
        }
        if (pollMsgBean != null) {
            // The base handler always runs; the chat list also gets the message once getFragments
            // has created it.
            if (chatListFragment == null) {
                super.onPollMessage(pollMsgBean);
            } else {
                super.onPollMessage(pollMsgBean);
                chatListFragment.onPollMsg(pollMsgBean);
            }
        }
    }

    @Override
    protected String getRoomType() {
        return "live_window_room";
    }

    @Override
    public void onLiveRoomInfoLoaded(LiveRoomInfo roomInfo) {
        super.onLiveRoomInfoLoaded(roomInfo);
        // Passes the base room id and the room's uid to the link-mic model after the base has
        // processed the info; if initMainData has not run yet, there is no model and this step is
        // skipped.
        if (linkMicModel != null) {
            linkMicModel.setRoomInfo(roomInfo.getBaseRoomInfo().getId(), roomInfo.getUid());
        }
    }

    @Override
    protected void resetRoomViews() {
        super.resetRoomViews();
        // Any active mic link is closed along with the room views.
        if (null != linkMicModel) {
            linkMicModel.closeLinkMic();
        }
    }

    @Override
    public void onPollMsgIgnored(PollMsgBean pollMsgBean) {
        super.onPollMsgIgnored(pollMsgBean);
        // The type is mapped to a flag from 0 to 5; unknown types stay at -1 and match no case. A
        // null type or a null interact bean throws inside the try, and the catch only prints the
        // trace, so such messages are dropped.
        final String type = pollMsgBean.getType();
        final InteractMsgBean interactMsgBean = pollMsgBean.getInteractMsgBean();
        try {
            final int inviteId = interactMsgBean.getInviteId();
            if (linkMicModel == null) {
                return;
            }
            int typeFlag = -1;
            switch (type) {
                case "interactiveinvite":
                    typeFlag = 0;
                    break;
                case "interactiveinviterepeat":
                    typeFlag = 1;
                    break;
                case "interactiveinvitereject":
                    typeFlag = 2;
                    break;
                case "facetime_invitation":
                    typeFlag = 3;
                    break;
                case "interactivechange":
                    typeFlag = 4;
                    break;
                case "facetime_leave":
                    typeFlag = 5;
                    break;
            }

            switch (typeFlag) {
                // Both invite types are shown through onPollMessage, which also feeds the chat
                // list.
                case 0:
                case 1:
                    onPollMessage(pollMsgBean);
                    break;
                case 2:
                    // Reject and invitation prompts appear only for a positive invite id whose
                    // user id matches the cached user's uid as text, for example "1001" against
                    // 1001.
                    if (inviteId > 0 && DataCacheManager.getInstance().getUserData().getUser().getUid()
                            .equals(String.valueOf(interactMsgBean.getUserId()))) {
                        linkMicModel.showTipDialog(interactMsgBean.getHostInteractiveTitle());
                    }
                    break;
                case 3:
                    if (inviteId > 0 && DataCacheManager.getInstance().getUserData().getUser().getUid()
                            .equals(String.valueOf(interactMsgBean.getUserId()))) {
                        linkMicModel.showRequestDialog(inviteId);
                    }
                    break;
                case 4:
                    // A change refreshes the link-mic users, passing true.
                    linkMicModel.refreshUserInterAct(true);
                    break;
                case 5:
                    UserBean userBean = pollMsgBean.getUser();
                    if (userBean != null) {
                        // A sender uid that cannot be parsed becomes 0 and is skipped, so only a
                        // positive uid cancels the invite.
                        int uid = ParseUtils.parseInt(userBean.getUid(), 0);
                        if (uid > 0) {
                            linkMicModel.onInviteCanceled(uid, inviteId);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPollMsgSkipped(PollMsgBean pollMsgBean) {
        super.onPollMsgSkipped(pollMsgBean);
        // Skipped poll messages still reach the gift view for gift display, with a fixed second
        // argument of 1.
        if (giftsView != null) {
            //解析礼物展示
            giftsView.onPollGift(pollMsgBean, 1);
        }
    }

    @Override
    public void switchRoom(RoomIdEntity roomIdEntity) {
        // Only a stored Boolean true counts as an ongoing mic link; null or any other type goes
        // straight to the base switch. The qualified LiveActivity.super call inside the runnable
        // runs the base switch after confirmation and bypasses this override, so the prompt does
        // not appear again.
        Object inLinkMic = LocalDataManager.getInstance().get("key_in_linkmic");
        //连麦中需要先确认再离开
        if (inLinkMic != null && inLinkMic instanceof Boolean && ((Boolean) inLinkMic) && linkMicModel != null) {
            linkMicModel.confirmLeaveRoom(new Runnable() {
                @Override
                public void run() {
                    LiveActivity.super.switchRoom(roomIdEntity);
                }
            });
        } else {
            super.switchRoom(roomIdEntity);
        }
    }

    @Override
    public void exitRoom() {
        // Same check as switchRoom: when the stored flag is true, the base exit runs only from the
        // confirmation's runnable.
        Object inLinkMic = LocalDataManager.getInstance().get("key_in_linkmic");
        if (inLinkMic != null && inLinkMic instanceof Boolean && ((Boolean) inLinkMic) && linkMicModel != null) {
            linkMicModel.confirmLeaveRoom(new Runnable() {
                @Override
                public void run() {
                    LiveActivity.super.exitRoom();
                }
            });
        } else {
            super.exitRoom();
        }
    }

    @Override
    protected ChatListFragment getChatListFragment() {
        return chatListFragment;
    }

    @Override
    protected int getCurrentUserId() {
        return roomId2;
    }

    @Override
    protected void onDestroy() {
        // Ends any mic link after the base teardown, passing true.
        super.onDestroy();
        if (null != linkMicModel) {
            linkMicModel.endLinkMic(true);
        }
    }

    /**
     * Both fields are written by the PK countdown callbacks and read by onDurationChanged to build
     * the win notice in chat.
     */
    private boolean needPkDiscontinueTip;
    private String rivalUserName;

    @Override public void onFlagChanged(boolean isPk) {
        super.onFlagChanged(isPk);
        // When leaving PK, the fragment is removed and the field cleared before
        // onScreenLockChanged(false) runs. This order matters because that override drops unlock
        // requests while a PK fragment is added.
        if (!isPk) {
            // Teardown runs only if PK was actually shown. It unhooks the player's video
            // container, clears the progress view, stops the player, and has the presenter reset
            // the room and release its stream.
            if (pkFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(pkFragment).commitAllowingStateLoss();
                getLivePlayer().setVideoContainer(null);
                pkFragment = null;
                getPlayerView().setStateExtraView(null);
                LivePlayer livePlayer = getLivePlayer();
                if (livePlayer != null) livePlayer.stop();

                ((LiveRoomPresenter) presenter).resetRoom();
                ((LiveRoomPresenter) presenter).releaseStream();
            }

            // Runs even when no PK fragment existed: it shows the gift panels again (isPk is false
            // here) and restarts gift events for this room.
            onScreenLockChanged(false);
            getGiftsView().setPanelsVisible(!isPk, true);
            GiftEventFactory.start(this, String.valueOf(roomId2));
        } else {
            // PK is entered only once room info is loaded and no PK fragment exists, so repeated
            // true flags never add a second fragment.
            if (liveRoomInfo != null && pkFragment == null) {
                pkFragment = new PkFragment();
                RoomInfoBean roomInfo = new RoomInfoBean();
                BaseRoomInfo baseRoom = liveRoomInfo.getBaseRoomInfo();
                // Missing base room info falls back to empty strings, room id 0 and user id "0".
                roomInfo.setAvatar(baseRoom != null ? baseRoom.getAvatar() : "");
                roomInfo.setRoomId(baseRoom != null ? baseRoom.getId() : 0);
                roomInfo.setUserId(baseRoom != null ? baseRoom.getUserId() : "0");
                roomInfo.setUserName(baseRoom != null ? baseRoom.getName() : "");
                roomInfo.setGrade(liveRoomInfo.getRoomGrade());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPush", false);
                bundle.putSerializable("roomInfo", roomInfo);
                bundle.putBoolean("isFit", false);
                bundle.putBoolean("showGiftAnim", notificationHidden);
                pkFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the transaction go through even after the
                // activity's state has been saved, where commit would throw.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.room_container_layout, pkFragment, pkFragment.getClass().getName()).commitAllowingStateLoss();

                // The regular player is stopped here; addVideo later points it at the PK video
                // view.
                LivePlayer livePlayer = getLivePlayer();
                if (livePlayer != null) livePlayer.stop();

                pkFragment.onPkEvent(new PkEvent() {
                    @Override
                    public void addVideo(ViewGroup view) {
                        // The player renders into the PK view's container. A hidden, centered
                        // progress bar is added there and given to the player view as its state
                        // extra view, which the leave path clears.
                        view.setBackgroundColor(Color.BLACK);
                        getLivePlayer().setVideoContainer(view);

                        ProgressBar progressBar = new ProgressBar(LiveActivity.this);
                        progressBar.setVisibility(View.GONE);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        progressBar.setLayoutParams(lp);
                        view.addView(progressBar);
                        getPlayerView().setStateExtraView(progressBar);
                    }

                    @Override
                    public void removePk() {
                        // Lets the PK fragment end PK mode through the same teardown path.
                        onFlagChanged(false);
                    }
                });

                pkFragment.onCountdownEvent(new PkEventCountdown() {

                    @Override
                    public void showCard(int uid, boolean hadFollow, boolean isFromBang) {
                        // Follow is offered only when isFromBang is false.
                        UserClickEvent event = new UserClickEvent(String.valueOf(uid), false, hadFollow);
                        event.setShowFollow(!isFromBang);
                        event.setShowCard(true);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void showGiftView() {
                        showGifts();
                    }

                    @Override
                    public void showPrivateLetter() {
                        // Opens a private-letter chat with the base room's user through
                        // ChatSenderEvent, but only when base room info exists.
                        if (liveRoomInfo != null && liveRoomInfo.getBaseRoomInfo() != null) {
                            ImMessageBean.SenderInfoBean bean = new ImMessageBean.SenderInfoBean();
                            bean.setAvatar(liveRoomInfo.getBaseRoomInfo().getAvatar());
                            bean.setUsername(liveRoomInfo.getBaseRoomInfo().getName());
                            bean.setUid(liveRoomInfo.getBaseRoomInfo().getUserId());
                            EventBus.getDefault().post(new ChatSenderEvent(bean));
                        }
                    }

                    @Override
                    public void showChat() {
                        if (liveRoomInfo != null && liveRoomInfo.getBaseRoomInfo() != null) {
                            ChatEvent chatEvent = new ChatEvent(true);
                            chatEvent.setRoomId(liveRoomInfo.getBaseRoomInfo().getId());
                            chatEvent.setShowChat(true);
                            EventBus.getDefault().post(chatEvent);
                        }
                    }

                    @Override
                    public void showActivityCenter() {
                        if (liveRoomInfo != null && liveRoomInfo.getBaseRoomInfo() != null) {
                            // Tracks the room and opens the activity center dialog for the room's
                            // game and id. It then stores false under live_activity_new and
                            // announces the opening with ActivityCenterEvent.
                            int roomId = liveRoomInfo.getBaseRoomInfo().getId();
                            int gameId = liveRoomInfo.getBaseRoomInfo().getGame();
                            Analytics.trackRoom("" + roomId);
                            LogUtil2.info("roomId:" + roomId);
                            QtActivityCenterDialog.getInstance()
                                    .setGameId2(gameId)
                                    .setRoomId2(roomId).build().show(getSupportFragmentManager(), "dialog");
                            SharedPrefs.put(getApplication(), "live_activity_new", false);
                            EventBus.getDefault().post(new ActivityCenterEvent(true));
                        }
                    }

                    @Override
                    public void showTask() {
                        // Task requests open the same gift panel as showGiftView.
                        showGifts();
                    }

                    @Override
                    public void showShareView() {
                        // Shares using this screen's room type.
                        shareRoom(getRoomType());
                    }

                    @Override
                    public void showPushControl() {

                    }

                    @Override
                    public void endRoom() {
                        LiveActivity.this.finish();
                    }

                    @Override
                    public void endPush(boolean isControl) {

                    }

                    @Override
                    public void switchGiftAnimStatus(boolean close) {

                    }

                    @Override
                    public long getServerTime() {
                        // Returns local time plus the manager's offset; for a local time of 1000
                        // and an offset of 250, the result is 1250.
                        return serverTimeManager != null
                                ? System.currentTimeMillis() + serverTimeManager.getTimeOffset()
                                : System.currentTimeMillis();
                    }

                    @Override
                    public void setRivalUserName(String userName) {
                        LiveActivity.this.rivalUserName = userName;
                    }

                    @Override
                    public void setNeedPkDiscontinueTip(boolean need) {
                        LiveActivity.this.needPkDiscontinueTip = need;
                    }
                });

                pkFragment.onResultEvent(new PkEventResult() {
                    @Override public void onPlayUrl(PkLiveStreamData data) {
                        // A new PK stream is applied only while the presenter reports playing: the PK's
                        // stream is the room's own (data names it), asked for as the room asks for it.
                        if (((LiveRoomPresenter) presenter).isPlaying()) {
                            ((LiveRoomPresenter) presenter).refreshPlayerInfo();
                        }
                    }

                    @Override public void onPlayError(Throwable t) {
                        LogUtil2.print("liveStreamData= onPlayError" + t);
                    }
                });

                pkFragment.onShareEvent(new PkEventShare() {
                    @Override
                    public GiftConfigBean getGiftConfig(String giftId) {
                        // Converts a gift config record into the PK module's bean and returns null
                        // when the id has no config; getTaskMedalConfig below follows the same
                        // pattern.
                        GiftConfigRecord gift = ConfigModel.getInstance().getGiftConfig(giftId);
                        GiftConfigBean giftConfigBean = null;
                        if (gift != null) {
                            giftConfigBean = new GiftConfigBean();
                            giftConfigBean.setName(gift.getName());
                            giftConfigBean.setTitle(gift.getTitle());
                            giftConfigBean.setCostValue(gift.getCostValue());
                            giftConfigBean.setCostType(gift.getCostType());
                            giftConfigBean.setNamedUser(gift.getNamedUser());
                            giftConfigBean.setIconUrl(ConfigModel.getInstance().getGiftImgUrl(gift));
                        }
                        return giftConfigBean;
                    }

                    @Override
                    public String getVipFaceUrl(String medalId) {
                        return ConfigModel.getInstance().getVipFaceUrl(medalId);
                    }

                    @Override
                    public TaskMedalConfigBean getTaskMedalConfig(int id) {
                        MedalResEntity taskEntity = ConfigModel.getInstance().getMedalTaskEntity(id);
                        TaskMedalConfigBean configBean = null;
                        if (taskEntity != null) {
                            configBean = new TaskMedalConfigBean();
                            configBean.setName(taskEntity.getName());
                            configBean.setId(taskEntity.getId());
                            configBean.setType(taskEntity.getType());
                            configBean.setIcon4(taskEntity.getIcon4());
                        }
                        return configBean;
                    }

                    @Override
                    public boolean isSuperManager(String userId) {
                        // Returns false when no interaction object is set.
                        return YoyoExt.getInstance().getInteraction() != null ?
                                YoyoExt.getInstance().getInteraction().isSupperManager(userId) : false;
                    }

                    @Override
                    public boolean isManager(String userId) {
                        return RoomModel.getInstance().isManager(userId);
                    }

                    @Override
                    public boolean isFirstAttri(String attri) {
                        return ApiConstants.ContributeStateHolder.firstAttr.equals(attri);
                    }

                    @Override
                    public boolean isWeekAttri(String attri) {
                        return ApiConstants.ContributeStateHolder.weekAttr.equals(attri);
                    }
                });

                // Sets the media controller to screen mode 1 during PK, when the controller
                // exists.
                if (getLiveRoomView() != null && getLiveRoomView().getLiveMediaController() != null) {
                    getLiveRoomView().getLiveMediaController().setScreenMode(1);
                }

                // Locks the screen for PK; this request passes the check in onScreenLockChanged
                // because it is a lock, not an unlock.
                onScreenLockChanged(true);

                if (presenter != null) ((LiveRoomPresenter) presenter).setRunning(isPk);

                getGiftsView().setPanelsVisible(!isPk, true);
                // In PK mode, gift events start with a fixed id instead of roomId2.
                GiftEventFactory.start(this, "2455373");
            }
        }
    }

    @Override
    public void onPairReceived(String eventType, String json) {
        // The base handles every pair event first; while a PK fragment exists, it also gets the
        // JSON.
        super.onPairReceived(eventType, json);
        if (pkFragment != null) pkFragment.handlePkData(json, eventType);
    }

    @Override
    public void onSwitchRoom(String json) {
        // Room-switch JSON goes only to the PK fragment, with no event type, and is dropped when
        // PK is off.
        if (pkFragment != null) pkFragment.handlePkData(json, null);
    }

    @Override
    public void onScreenLockChanged(boolean isScreenLock) {
        // While a PK fragment is added, unlock requests are ignored; lock requests, and any
        // request when there is no PK fragment, reach the base.
        if (pkFragment != null && pkFragment.isAdded() && !isScreenLock) return;
        super.onScreenLockChanged(isScreenLock);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendResult(SendResult result) {
        // Gift send results delivered by EventBus on the main thread are turned into JSON with
        // Gson and routed as a gift pair event, which reaches the PK fragment through
        // onPairReceived.
        onPairReceived("gift", new Gson().toJson(result));
    }

    @Override
    public void onActionCallback(int type, final boolean isSuccess, final String content) {
        super.onActionCallback(type, isSuccess, content);
        // Action results go to the PK fragment after the base handles them.
        if (pkFragment != null) pkFragment.handlePkState(type, isSuccess, content);
    }

    @Override
    public boolean isAutoPlayBlocked() {
        // Auto play is reported as blocked whenever a PK fragment exists.
        return pkFragment != null;
    }

    @Override
    public void onDurationChanged(long uid) {
        super.onDurationChanged(uid);
        LogUtil2.print("onPkDiscontinue uid=" + uid);
        // A win notice is posted only when the PK fragment has asked for one. A uid equal to the
        // room's uid, such as 1001 against 1001, means our side won; otherwise the rival's name is
        // used, and without a rival name nothing is posted. If room info is missing, the anchor id
        // is empty and no uid matches.
        if (needPkDiscontinueTip) {
            boolean isOurSide = false;
            String anchorId = liveRoomInfo != null ? String.valueOf(liveRoomInfo.getUid()) : "";
            if (String.valueOf(uid).equals(anchorId)) isOurSide = true;
            String content;
            if (isOurSide) {
                content = "我方获得了胜利~yeah!";
            } else {
                if (TextUtils.isEmpty(rivalUserName)) return;
                content = rivalUserName + "已获得胜利~加油哦~";
            }
            // The notice is built as a poll message of type pkdiscontinue and handed straight to
            // the chat list.
            PollMsgBean bean = new PollMsgBean();
            bean.setType("pkdiscontinue");
            bean.setContent(content);
            getChatListFragment().onPollMsg(bean);
        }
    }

    @Override
    public void handleGuardClick(boolean isFullScreen) {
        // Without PK, the base handles the guard click. During PK the click is ignored if there is
        // no presenter, if it is a fast repeat click, while a video advert is shown, or when the
        // presenter says a room switch is not possible. Otherwise the player view pauses and the
        // PK fragment ends the live action.
        if (pkFragment == null) {
            super.handleGuardClick(isFullScreen);
            return;
        }
        if (presenter == null || Utils.isFastClick() || !isVideoAdvertHidden() || !((LiveRoomPresenter) presenter).canSwitchRoom()) {
            return;
        }
        getPlayerView().onPause();
        pkFragment.onEndLiveAction();
    }
}
