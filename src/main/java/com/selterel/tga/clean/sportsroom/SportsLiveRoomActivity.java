/*
 * Runs the sports-match live room on top of the shared live-room base activity, switching between
 * a single club room and a two-club PK match. Dagger injection in buildPresenter creates the
 * presenter and roomCallback, initData starts the room, and initTabs builds or rebuilds the tab
 * pager. Presenter results come back through SportsRoomView methods, which store the match model,
 * room info and supported club, then push them into the gift panel, chat tab, player view and
 * guide. EventBus delivers stream switches, room switches and task progress, and these stop any
 * running PK poll before the room changes.
 */
package com.selterel.tga.clean.sportsroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.sport.SportRoomDataProvider;
import com.selterel.basedomain.entity.BirthdayMissionEntity;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.JoinRoomInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.PrivateRoom;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.WishInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sport.SportSkinInfo;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.basedomain.entity.clean.sportv2.SportsRoomStream;
import com.selterel.basedomain.event.TaskProgressEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.GiftEventFactory;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.contributelist.ContributeListHelper;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.liveroom.LiveRoomController;
import com.selterel.tga.clean.liveroom.LiveRoomPagerAdapter;
import com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity;
import com.selterel.tga.clean.liveroom.chatlist.ChatListFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.sportsroom.guide.GuideController;
import com.selterel.tga.clean.sportsroom.guide.GuideHelper;
import com.selterel.tga.clean.sportsroom.view.SportSupportTeamDialogFragment;
import com.selterel.tga.clean.sportsroom.view.SportsLiveMediaPlayerView;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportsLiveRoomActivity extends BaseLiveActivity implements SportsRoomView {

    /**
     * Player view for this room. It is handed the guide listeners and roomCallback in initData,
     * and setTranslucentStatus also toggles its large controller.
     */
    @BindView(R.id.livePlayer)
    SportsLiveMediaPlayerView liveMediaPlayerView;
    /**
     * Wrapper controller built in createLiveRoomController. SportsRoomCallback.joinRoom calls
     * through it, so it must exist before any room switch.
     */
    private LiveRoomController roomActionListener;

    /**
     * True when the match model on roomCallback has PK info. It is set in initTabs and decides
     * whether postRoomInfo sends a sport name and which chat mode is used.
     */
    private boolean isPkRoom;

    @Override
    protected String getRoomType() {
        return "sport_window_room";
    }

    @Override
    protected int getFromType() {
        return 5;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder builder) {
        // buildPresenter also builds roomCallback, so that field is null until the component has
        // been created here.
        return buildPresenter(builder);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the sports room as the foreground live-room mode. onPause sets it back to 0.
        AppMode.liveRoomMode = 2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppMode.liveRoomMode = 0;
    }

    @Override
    public void initComponent() {
        // Arguments are applied before the base component setup runs, so fields filled from the
        // launch intent are set by then.
        QtSportsLiveRoomActivity.applyArgs(this);
        super.initComponent();
    }

    @Override
    protected ChatListFragment getChatListFragment() {
        // Tab 0 holds the chat. Null comes back when that fragment is not a ChatListFragment, or
        // before initTabs has built the pages.
        Fragment fragment = pagerAdapter == null ? null : getPageFragment(0);
        return fragment instanceof ChatListFragment ? (ChatListFragment) fragment : null;
    }

    @Override
    protected int getCurrentUserId() {
        return roomId;
    }

    @Override
    protected LiveRoomController createLiveRoomController() {
        final LiveRoomController controller = super.createLiveRoomController();
        // Forwards every call to the base controller except onContributeListClicked and onPlayerRefresh. The wrapper is
        // kept in roomActionListener so SportsRoomCallback.joinRoom can route through it.
        roomActionListener = new LiveRoomController() {
            @Override
            public boolean onSendMessage(String s) {
                return controller.onSendMessage(s);
            }

            @Override
            public void setActive(boolean b) {
                controller.setActive(b);

            }

            @Override
            public void onGuardClicked(boolean b) {
                controller.onGuardClicked(b);
            }

            @Override
            public void onPageTabChanged(int i) {
                controller.onPageTabChanged(i);
            }

            @Override
            public void onRoomSwitched(RoomIdEntity roomIdEntity) {
                controller.onRoomSwitched(roomIdEntity);
            }

            @Override
            public void onContributeRequested() {
                controller.onContributeRequested();
            }

            @Override
            public void onContributeListClicked() {
                if (getRoomIdEntity() != null && roomInfo != null) {
                    DialogFragment fragment = ContributeListHelper.
                            createDialog(roomCallback.getContributeArgs(), getRoomIdEntity().getRoomId(), roomInfo.getBaseRoomInfo() == null ? "" : roomInfo.getBaseRoomInfo().getUserId());
                    // Prevents showing the same dialog instance twice when it is already attached.
                    if (fragment != null && !fragment.isAdded())
                        fragment.show(getSupportFragmentManager(), "SportsLive");
                }
            }

            @Override
            public void onPlayerRefresh() {
                ((SportsRoomPresenter) presenter).initPay();
            }

            @Override
            public void showTitle(String title) {
                controller.showTitle(title);
            }

            @Override
            public void openMenu() {
                controller.openMenu();
            }

            @Override
            public void openShare() {
                controller.openShare();
            }

            @Override
            public void openGiftPanel() {
                controller.openGiftPanel();
            }

            @Override
            public void openTask() {
                controller.openTask();
            }

            @Override
            public void openReport() {
                controller.openReport();
            }
        };
        return roomActionListener;
    }

    /**
     * Source of the tab fragments, titles and item ids. It is created lazily in initTabs, so
     * getFragments, getTitles and createPagerAdapter need initTabs to have run first.
     */
    private LiveRoomCallback pagerHelper;

    @Override
    public List<Fragment> getFragments() {
        return pagerHelper.getFragments();
    }

    @Override
    public List<String> getTitles() {
        List<String> list = new ArrayList<>();
        // Copies the helper's titles into a fresh list, so the adapter never holds the helper's
        // own collection.
        Collections.addAll(list, pagerHelper.getTitles());
        return list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The guide controller must exist before it is handed to the player view on the next line.
        guideHelper = new GuideController(this);
        liveMediaPlayerView.setGuideListeners(guideStatus, guideHelper);
        setTranslucentStatus(true);
        // Sets the bottom bar to the sports style. The same call is repeated after resets and PK
        // state changes, because those can restore the default style.
        if (getLiveBottomView() != null) {
            getLiveBottomView().enableSportStyle();
        }
        sportsRoomPresenter.initRoom(roomId);
        liveMediaPlayerView.setSportRoomController(roomCallback);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        getGiftsView().setOnSendGiftCallback(new PluGiftWindow.SendGiftCallback() {
            @Override
            public boolean canSendGift(SendGiftReq sendGiftReq) {
                // Each gift send is checked by the presenter first. The other callbacks are
                // ignored in this room.
                return ((SportsRoomPresenter) presenter).canSendGift(sendGiftReq);
            }

            @Override
            public void onWindowStatus2(boolean b) {

            }

            @Override
            public void onComboState(boolean b) {

            }

            @Override
            public void onRedEnvelopeState(boolean b) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sports_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Current sports room id. It is set by the presenter through setRoomId, and it is also the
     * value getRoomIdEntity reports and the id task-progress events are matched against.
     */
    int roomId;

    @Override
    protected String getRoomKey() {
        return roomAlias;
    }

    @Override
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Domain of the selected card, stored by onCardSelected and copied into getRoomIdEntity.
     */
    String roomDomain;
    @Override
    protected AbstractLiveMediaPlayerView getPlayerView() {
        return liveMediaPlayerView;
    }

    @Override
    protected void onCardSelected(String domain) {
        roomDomain = domain;
    }

    private RoomIdEntity roomIdEntity;

    /**
     * One entity is reused across calls. Each call refreshes its domain and id from roomDomain and
     * roomId, so callers always see current values but share the same object.
     */
    @Override
    protected RoomIdEntity getRoomIdEntity() {
        if (roomIdEntity == null) {
            roomIdEntity = new RoomIdEntity();
        }
        roomIdEntity.setDomain(roomDomain);
        roomIdEntity.setRoomId(roomId);
        return roomIdEntity;
    }

    @Override
    public void onRoomActInfo(RoomActInfo roomActInfo) {

    }

    /** The sports room has no PK overlay of a host's PK (its PK is the match's). */
    @Override
    public void onSwitchRoom(String json) {
    }

    @Override
    public void showMessage(String msg) {
        DialogUtil.show(msg);
    }

    @Override
    public void onMatchRoomsLoaded(List<SportMatchRoom> matchList) {
        // Match rooms are shown only when the chat tab is the sports variant.
        if (getChatListFragment() instanceof SportsChatListFragment)
            ((SportsChatListFragment) getChatListFragment()).showMatchRooms(matchList);
    }

    @Override
    public void onBirthdayMission(BirthdayMissionEntity entity) {
        // The birthday mission needs the anchor's user id, so it is dropped until room info with
        // base info has loaded.
        if (presenter == null || entity == null || roomInfo == null || roomInfo.getBaseRoomInfo() == null) {
            return;
        }
        ((SportsRoomPresenter) presenter).handleBirthdayMission(roomInfo.getBaseRoomInfo().getUserId(), entity);
    }

    @Override
    public void onWishInfo(WishInfo info) {
    }

    @Override
    public void addBirthdayDanmakuView(){
        roomCallback.addBirthdayDanmaku();
    }

    /**
     * Chat tab of the current pager. It is set by updateChatFragment only when tab 0 is a
     * SportsChatListFragment, and it stays null otherwise.
     */
    private SportsChatListFragment chatFragment;
    /**
     * Holds the latest progress for this room that arrived before the chat tab existed. initTabs
     * hands it to the chat fragment once one is found.
     */
    private TaskProgressEvent pendingProgress;

    /**
     * Sticky subscription: the last posted TaskProgressEvent is delivered again when this activity
     * registers, and it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRoomTaskProgress(TaskProgressEvent taskProgressEvent) {
        // Only events for the current roomId are used. If the chat tab is not ready yet, the event
        // is kept in pendingProgress.
        if (taskProgressEvent.getRoomId() == roomId && taskProgressEvent != null) {
            if (chatFragment != null) {
                chatFragment.setTaskProgress(taskProgressEvent);
            } else {
                pendingProgress = taskProgressEvent;
            }
        }
    }

    @Override
    public void onJoinPrivateRoom(JoinRoomInfo.PrivateRoom privateRoom) {
        if (privateRoom != null) {
            // The guide state takes the private room into account, so the guide can wait until the
            // join dialog has been handled.
            guideStatus.setPrivateRoom(privateRoom);
        } else {
            guideStatus.clearPrivateRoom();
        }
        showGuideIfNeeded();
        if (privateJoinFragment != null) {
            // When the join dialog closes, the private-room block is cleared and the guide is
            // checked again.
            privateJoinFragment.setDialogCloseListener(new PrivateJoinFragment.DialogCloseListener() {
                @Override
                public void onClose() {
                    guideStatus.clearPrivateRoom();
                    showGuideIfNeeded();
                }
            });
        }
    }

    /**
     * Tracks the conditions the first-time guide waits on: room info, private room, support dialog
     * and supported team. showGuideIfNeeded shows the guide only when its state is 1.
     */
    private GuideHelper guideStatus = new GuideHelper();
    /**
     * Shows and dismisses the guide popup anchored on indicatorView. It is created in initData.
     */
    private GuideController guideHelper;

    /**
     * Last loaded room info. The contribute list, share, chat tab and postRoomInfo all read it,
     * and until it is set postRoomInfo sends nothing.
     */
    private LiveRoomInfo roomInfo;

    public SportsRoomPresenter getPresenter() {
        return sportsRoomPresenter;
    }

    @Override
    public void onLiveRoomInfoLoaded(LiveRoomInfo liveRoomInfo) {
        super.onLiveRoomInfoLoaded(liveRoomInfo);
        if (presenter == null || liveRoomInfo == null || liveRoomInfo.getBaseRoomInfo() == null) {
            return;
        }
        ((SportsRoomPresenter) presenter).getDataProvider().setAnchorId(liveRoomInfo.getBaseRoomInfo().getUserId());
        roomInfo = liveRoomInfo;
        guideStatus.setRoomInfo(liveRoomInfo);
        showGuideIfNeeded();
    }

    @Override
    protected LiveRoomPagerAdapter createPagerAdapter(List list, List list1) {
        LiveRoomPagerAdapter adapter = super.createPagerAdapter(list, list1);
        // The base adapter gets stable item ids from pagerHelper, so a rebuilt tab set does not
        // reuse pages by position.
        adapter.setItemIds(pagerHelper.getItemIds());
        return adapter;
    }

    /**
     * Last non-empty sport name passed to postRoomInfo. initTabs resets it to null when room info
     * is present.
     */
    private String lastSportName = null;
    /**
     * Runs later on the handler and reads roomInfo at that time; nothing is sent if it is still unset.
     * A non-empty sportName is remembered; a null or empty one falls back to lastSportName. The
     * name is only sent for PK rooms, otherwise null. Missing base room info gives empty user id,
     * avatar and domain.
     */
    private void postRoomInfo(final int roomId, final String sportName) {
        // Posting to the handler delays the work, so roomInfo and lastSportName are read when the
        // runnable runs, not when it is posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sportName)) {
                    lastSportName = sportName;
                }
                if (roomInfo == null) {
                    return;
                }
                String currUserId = roomInfo.getBaseRoomInfo() != null ? roomInfo.getBaseRoomInfo().getUserId() : "";
                String currAvatarUrl = roomInfo.getBaseRoomInfo() != null ? roomInfo.getBaseRoomInfo().getAvatar() : "";
                String domain = roomInfo.getBaseRoomInfo() != null ? roomInfo.getBaseRoomInfo().getDomain() : "";
                String sportNameStr = TextUtils.isEmpty(sportName) ? lastSportName : sportName;
                GiftEventFactory.sendRoomInfo(SportsLiveRoomActivity.this,
                        roomId + "", domain, roomInfo.getHostName(),
                        !isPkRoom ? null : sportNameStr, currUserId, currAvatarUrl);
            }
        });
    }

    private void updateMatchMode(boolean isMatching) {
        if (getGiftsView() != null) {
            // The gift panel is told the source type: 4 while a PK match is on, 5 otherwise, which
            // is the same value getFromType returns.
            int fromType = isMatching ? 4 : 5;
            getGiftsView().setFrom(fromType);
            getGiftsView().refreshUserInfo();
            getGiftsView().setCurrentRoomId(String.valueOf(getRoomIdEntity().getRoomId()));
            setTranslucentStatus(true);
            // A null sport name makes postRoomInfo fall back to lastSportName.
            postRoomInfo(roomId, null);
        }
    }

    public void updateChatFragment(boolean isPKing) {
        // Switches the helper's tab set between PK and normal mode, then picks up the chat tab
        // from the resulting fragments.
        pagerHelper.setPkMode(isPKing);
        List<Fragment> fragments = pagerHelper.getCurrentFragments();
        if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof SportsChatListFragment) {
            chatFragment = (SportsChatListFragment) fragments.get(0);
        }
    }


    TabRefreshEvent tabRefreshEvent;

    @Override
    public TabRefreshEvent getTabRefreshEvent() {
        return tabRefreshEvent;
    }

    String roomAlias;
    /**
     * roomAlias is returned as the room key by getRoomKey.
     */
    RoomStatus roomStatus;
    /**
     * Injected by component.inject in buildPresenter. presenter is cast to SportsRoomPresenter
     * throughout this class, and getPresenter returns this field.
     */
    SportsRoomPresenter sportsRoomPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the activity PK poll started in onAgainstModelLoaded, so it does not keep emitting
        // after the activity is gone.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        if (roomCallback != null) {
            roomCallback.release();
        }
    }

    private boolean initialized = false;
    /**
     * inject must come first, because the callback is built from sportsRoomPresenter's data provider.
     * roomCallback is therefore usable only after createSubComponent has run.
     */
    public SportsRoomComponent buildPresenter(ComponentBuilder builder) {
        SportsRoomComponent component = builder.plus(new SportsRoomModule());
        component.inject(this);
        roomCallback = new SportsRoomCallback(this, sportsRoomPresenter.getDataProvider());
        return component;
    }

    public String initShareHelper() {
        // Returns the logo of the club whose club data id equals roomId, otherwise club B's logo,
        // and an empty string when the model or either club is missing. Example: roomId 12 with
        // club A id 12 gives A's logo, and with club A id 7 it gives B's logo.
        return ViewUtils.isNull(againstModel) ? "" :
                ViewUtils.hasNull(againstModel.getClubA(), againstModel.getClubB()) ? "" :
                        againstModel.getClubA().getClubDataId() == roomId ?
                                againstModel.getClubA().getLogo() : againstModel.getClubB().getLogo();
    }

    private SportSupportTeamDialogFragment supportTeamDialog;

    public static boolean matchesSportRoom(String matchId, Context context) {
        // True only when matchId is non-empty, this activity is tracked as active, and matchId
        // equals baseRoomId as text. Example: "305" matches 305, while an empty id is always
        // false.
        return !TextUtils.isEmpty(matchId) && ActivityTracker
                .isActive(SportsLiveRoomActivity.class.getName(), context)
                && matchId.equals(String.valueOf(baseRoomId));
    }

    @Override
    public void onPollMessage(PollMsgBean msg) {
        super.onPollMessage(msg);
        if (getChatListFragment() != null) {
            getChatListFragment().onPollMsg(msg);
        }
    }

    /**
     * Stream last received from onChangeStreamEvent. onAgainstModelLoaded copies its PK match bar
     * and broadcast match id into each newly loaded model.
     */
    private SportsRoomStream roomStream;
    /**
     * Current match model. initShareHelper and shareRoom read it. It is set both by
     * applyAgainstModel and directly at the start of onAgainstModelLoaded.
     */
    private SportAgainstModel againstModel;

    @Override
    public void buildGuardRoomInfo() {
        // Passing null clears the match model from roomCallback and leaves the match mode and
        // bottom bar as they are.
        applyAgainstModel(null);
    }

    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // Any PK poll is stopped before the live room switches, both the local subscription and
        // the presenter's polling.
        if (pollDisposable != null) {
            pollDisposable.dispose();
            LogUtil2.debug("终止轮询更新：disposable.dispose()");
        }
        if (presenter != null) {
            ((SportsRoomPresenter) presenter).stopPolling();
        }
    }

    @Subscribe
    public void onChangeStreamEvent(SportsRoomStream sportsStreamInfo) {
        if (sportsStreamInfo != null) {
            // A stream change replaces the room, so open dialogs and the current poll are closed
            // before switching to the broadcast's room id.
            roomStream = sportsStreamInfo;
            if (supportTeamDialog != null) {
                supportTeamDialog.dismiss();
            }
            if (privateJoinFragment != null) {
                privateJoinFragment.dismiss();
            }
            if (pollDisposable != null) {
                pollDisposable.dispose();
                LogUtil2.debug("终止轮询更新：disposable.dispose()");
            }
            if (presenter != null) {
                ((SportsRoomPresenter) presenter).stopPolling();
            }
            if (sportsStreamInfo.Broadcast != null) {
                ((SportsRoomPresenter) presenter).switchSportRoom(sportsStreamInfo.Broadcast.RoomId);
            }
            // The chat tab is given roomCallback again after the switch.
            if (getChatListFragment() instanceof SportsChatListFragment)
                ((SportsChatListFragment) getChatListFragment()).setChatCallback(roomCallback);
        }
    }

    @Override
    public void onPrivateRoomChecked(final PrivateRoom privateRoom) {
        // A null privateRoom, or one with permission, goes to the unlocked branch and refreshes
        // player info.
        if (privateRoom != null && !privateRoom.hasPerm()) {
            privateRoomLocked = true;
            getPlayerView().setStopStream(true);
            // Both the player view flag and the player are stopped, so no stream plays while the
            // room is locked.
            getLivePlayer().stop();
            // Show the join dialog a moment after the stream has stopped.
            Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            showPrivateJoinDialog(privateRoom);
                        }
                    });
        } else {
            privateRoomLocked = false;
            getPlayerView().setStopStream(false);
            ((SportsRoomPresenter) presenter).refreshPlayerInfo();
        }
    }


    private void applyAgainstModel(SportAgainstModel againstModel) {
        this.againstModel = againstModel;
        // Only a valid model is posted on EventBus. An invalid or null one makes roomCallback
        // clear its match state before the new model is set.
        if (againstModel != null && againstModel.isValid()) {
            EventBus.getDefault().post(againstModel);
        } else {
            roomCallback.clearAgainstModel();
        }
        roomCallback.setAgainstModel(againstModel);
        if (againstModel != null) {
            // hasPkInfo picks the gift source type: 4 for a PK match, 5 otherwise.
            updateMatchMode(againstModel.hasPkInfo());
            updateRoomPkState(againstModel);
        }
    }

    private void updateRoomPkState(SportAgainstModel againstModel) {
        if (getLiveBottomView() != null) {
            getLiveBottomView().enableSportStyle();
        }
    }

    @Override
    public void onAgainstModelUpdated(SportAgainstModel againstModel) {
        applyAgainstModel(againstModel);
    }

    @Override
    public void onAgainstModelLoaded(SportAgainstModel againstModel) {
        // The PK bar and match id come from the stream, not the loaded model, so they are filled
        // in before any branch uses the model.
        if (roomStream != null) {
            againstModel.setPkMatchBar(roomStream.PKMatchBar);
            if (roomStream.Broadcast != null) {
                againstModel.setMatchId(roomStream.Broadcast.MatchId);
            }
        }
        this.againstModel = againstModel;
        // Activity PK loads once and then polls. Its disposable is kept so onDestroy, a room
        // switch or a stream change can stop it. In this branch applyAgainstModel is not called
        // here.
        if (againstModel.hasActivityPkInfo()) {
            ((SportsRoomPresenter) presenter).loadActivityPk(againstModel);
            pollDisposable = ((SportsRoomPresenter) presenter).pollActivityPk(againstModel);
        } else if (againstModel.hasAgainstPkInfo()) {
            ((SportsRoomPresenter) presenter).loadAgainstPk(againstModel);
            applyAgainstModel(againstModel);
        } else {
            applyAgainstModel(againstModel);
        }
    }

    @Override
    protected void shareRoom(String userId) {
        // The share helper is created once and reused on later shares.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(activity);
            shareHelper.setResultListener(shareController);
        }
        if (againstModel != null) {
            // Template types map to share room types: 1 to 26, 2 to 25, and 3 or any other value
            // to 27. With no match model, the room type is left as previously set.
            switch (againstModel.getTemplateType()) {
                case 1:
                    shareHelper.setRoomType(26);
                    break;
                case 2:
                    shareHelper.setRoomType(25);
                    break;
                case 3:
                    shareHelper.setRoomType(27);
                    break;
                default:
                    shareHelper.setRoomType(27);
                    break;
            }
        }
        shareHelper.show(getSupportFragmentManager(), shareParamsMapper.buildFromLiveRoom(roomInfo), userId, baseRoomId);
    }

    @Override
    public void showGiftMessage(PollMsgBean giftMsg, int type) {
        // Gift messages from a sports room get that room's host name, looked up by the parsed room
        // id.
        if (!TextUtils.isEmpty(giftMsg.getSportRoomId()) && presenter != null) {
            giftMsg.setHostName(((SportsRoomPresenter) presenter).getHostName(StringUtil.toInteger(giftMsg.getSportRoomId())));
        }
        super.showGiftMessage(giftMsg, type);
    }

    /**
     * Sports-specific callback created in buildPresenter and shared with the player view, the tab
     * helper and the chat tab. It carries the match state, supported club, skin and PK room info.
     */
    private SportsRoomCallback roomCallback;

    @Override
    public void showSupportTeamDialog(SportAgainstModel againstModel) {
        // The dialog opens only for a model with PK info. A visible dialog is dismissed first, so
        // only one is shown.
        if (againstModel != null && (againstModel == null || againstModel.hasPkInfo())) {
            if (supportTeamDialog != null && supportTeamDialog.isVisible()) {
                supportTeamDialog.dismiss();
            }
            // The model is tagged with the current room before the dialog reads it.
            againstModel.setCurrentRoomId(roomId);
            supportTeamDialog = SportSupportTeamDialogFragment.newInstance(againstModel);
            supportTeamDialog.setListener(new SportSupportTeamDialogFragment.SupportTeamListener() {
                @Override
                public void onTeamSelected(SportAgainstModel.ClubInfo info) {
                    supportTeamDialog.dismiss();
                    ((SportsRoomPresenter) presenter).supportClub(info.getClubDataId());
                    // Both choosing a team and closing the dialog clear the support-dialog block
                    // on the guide and check it again.
                    guideStatus.onSupportDialogClosed();
                    showGuideIfNeeded();
                }

                @Override
                public void onClose() {
                    guideStatus.onSupportDialogClosed();
                    showGuideIfNeeded();
                }
            });
            supportTeamDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onCombatantClubUpdated(SportAgainstModel.ClubInfo clubInfo, boolean hasStart) {
        roomCallback.updateCombatantClub(clubInfo, hasStart);
    }

    @Override
    public void onSportSkinInfo(SportSkinInfo info) {
        if (info != null) {
            // Null skin info is ignored, so the previous skin stays.
            roomCallback.setSkinInfo(info);
        }
    }

    @Override
    public void onCoinRedUpdated(List<Long> coinRed) {
        if (coinRed != null) {
            roomCallback.setCoinRedList(coinRed);
        }
    }

    @Override
    public void openRedPacket(String packetId) {
    }

    @Override
    protected void setTranslucentStatus(boolean visible) {
        super.setTranslucentStatus(visible);
        // The large player controller follows the translucent-status visibility.
        liveMediaPlayerView.setLargeControllerVisible(visible);
    }

    private SportPkRoomOpenDialogFragment pkRoomDialog;

    /**
     * 显示已开始赛事直播间弹窗
     */
    private void showPkRoomDialog() {
        // With a started PK room, a fresh dialog replaces any attached one and the small
        // controller is hidden. Otherwise the player goes to screen mode 1 with the small
        // controller shown.
        if (((SportsRoomPresenter) presenter).hasStartedPkRoom()) {
            if (pkRoomDialog != null && pkRoomDialog.isAdded()) {
                pkRoomDialog.dismissAllowingStateLoss();
            }
            pkRoomDialog = SportPkRoomOpenDialogFragment.newInstance(roomCallback.getPkRoomInfo());
            pkRoomDialog.setListener(new SportPkRoomOpenDialogFragment.OnWatchListener() {
                @Override
                public void onWatch() {
                    roomCallback.watchPkRoom();
                }
            });
            pkRoomDialog.show(getSupportFragmentManager(), null);
            liveMediaPlayerView.setSmallControllerVisible(false);
        } else {
            liveMediaPlayerView.setScreenMode(1);
            liveMediaPlayerView.setSmallControllerVisible(true);
        }
    }

    private void showSupportToast(SportAgainstModel.ClubInfo clubInfo) {
        if (clubInfo != null && !TextUtils.isEmpty(clubInfo.getClubName())) {
            Toast toast = new Toast(this);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.dark_toast_layout, null);
            toast.setView(textView);
            String sourceText = String.format(getString(R.string.toast_support_team_succ), clubInfo.getClubName());
            SpannableStringBuilder spannableString = new SpannableStringBuilder(sourceText);
            // Colors the text from index 6 to the end of the formatted string, so the club name
            // must come after the first six characters of the resource text.
            spannableString.setSpan(new ForegroundColorSpan(0xffffcc00), 6, sourceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onSupportTeamSucceed(SportAgainstModel.ClubInfo clubInfo) {
        // The supported club is stored on the callback, the gift panel is pointed at the club's
        // id, and the club's room info is posted with its name as the sport name. The balance is
        // then refreshed.
        roomCallback.setSupportClub(clubInfo);
        showSupportToast(clubInfo);
        setTranslucentStatus(true);
        if (getGiftsView() != null) {
            getGiftsView().refreshUserInfo();
            getGiftsView().setCurrentRoomId(String.valueOf(getRoomIdEntity().getRoomId()));
            getGiftsView().setSportClubId("" + clubInfo.getClubDataId());
        }
        postRoomInfo(clubInfo.getRoomId(), clubInfo.getClubName());
        LogUtil2.debug("更新龙币/贵族币 余额");
        ((SportsRoomPresenter) presenter).refreshBalance();
    }

    @Override
    public void onSportRoomJoined(SportAgainstModel.ClubInfo clubInfo) {
        if (clubInfo != null) {
            roomCallback.setSupportClub(clubInfo);
            if (getGiftsView() != null) {
                getGiftsView().refreshUserInfo();
                getGiftsView().setCurrentRoomId(String.valueOf(getRoomIdEntity().getRoomId()));
                getGiftsView().setSportClubId("" + clubInfo.getClubDataId());
            }
            setTranslucentStatus(true);
            // Joining keeps the previous sport name, because null falls back to lastSportName.
            postRoomInfo(clubInfo.getRoomId(), null);
        }
    }

    @Override
    protected void resetRoomViews() {
        super.resetRoomViews();
        if (getLiveBottomView() != null) {
            getLiveBottomView().enableSportStyle();
        }
        // A reset drops the match state held by the callback. The style is reapplied because the
        // base reset can restore the default bottom bar.
        roomCallback.clearAgainstModel();
    }

    /**
     * Left empty so the base class does not build the pager on its own. initTabs calls
     * super.setupViewPager once pagerHelper exists.
     */
    @Override
    protected void setupViewPager() {

    }

    /**
     * Makes the first initTabs build the pager through the base class. Later calls only refresh
     * the adapter's data.
     */
    private boolean tabsInitialized = false;
    /**
     * Listener added for sports tabs. It is removed at the start of each initTabs, so only one is
     * ever attached.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    /**
     * Handler created with the activity. It runs postRoomInfo, the indicator lookup and the
     * delayed guide display.
     */
    private Handler handler = new Handler();
    /**
     * Makes the guide check run on the first layout of the indicator after each sports initTabs.
     */
    private boolean firstLayout = true;
    /**
     * Fourth tab view of the tab strip. The guide popup is anchored on it.
     */
    View indicatorView;

    @Override
    public void initTabs(final boolean isSport) {
        if (pageChangeListener != null) {
            getViewPager().removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        if (pagerHelper == null) {
            pagerHelper = new LiveRoomCallback(mediaControlListener, roomCallback);
        }
        if (isSport) {
            // Sports tabs get a fixed width fraction of 0.21, and other tabs have no fixed width.
            getTabLayout().setFixTabWidth(0.21f);
        } else {
            getTabLayout().setFixTabWidth(0);
        }
        if (isSport) {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                int scrollState;

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    scrollState = state;
                    dispatchPage(getViewPager().getCurrentItem());
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    dispatchPage(position);
                }

                protected void dispatchPage(int position) {
                    // Acts only when the pager is idle on tab 3. If roomCallback reports the quiz
                    // tab as locked, the pager jumps back to tab 0.
                    if (scrollState == ViewPager.SCROLL_STATE_IDLE && position == 3) {
                        if (roomCallback.isQuizTabLocked()) {
                            getViewPager().setCurrentItem(0);
                        }
                        if (isSport) {
                            Analytics.reportTabClick(roomId);
                        }
                    }
                }
            };
            getViewPager().addOnPageChangeListener(pageChangeListener);
        }
        // Must come before the pager is built, because it sets the helper's tab mode and picks up
        // the chat fragment.
        updateChatFragment(isSport);
        if (!tabsInitialized) {
            super.setupViewPager();
            tabsInitialized = true;
        } else {
            // On later calls the existing adapter gets the new ids, pages and titles, and the tab
            // strip is reattached with the new tab count.
            pagerAdapter.setItemIds(pagerHelper.getItemIds());
            pagerAdapter.setData(getFragments(), getTitles());
            pagerAdapter.notifyDataSetChanged();
            tabLayout.setVisibleTabCount(getFragments().size());
            tabLayout.setViewPager(viewPager);
        }
        restoreBottomView();
        // isPkRoom is updated only when the callback has a match model, and otherwise keeps its
        // previous value.
        if (roomCallback.getMatchState() != null && roomCallback.getMatchState().getAgainstModel() != null) {
            isPkRoom = roomCallback.getMatchState().getAgainstModel().hasPkInfo();
        }
        if (chatFragment != null && roomInfo != null) {
            chatFragment.setLiveRoomInfo(roomInfo);
            chatFragment.setHasSportPk(isPkRoom);
        }
        if (chatFragment != null && pendingProgress != null) {
            chatFragment.setTaskProgress(pendingProgress);
        }
        // A fresh tab set clears the remembered sport name before the gift panel and room info are
        // refreshed.
        if (roomInfo != null) {
            lastSportName = null;
            updateMatchMode(isPkRoom);
        }
        if (isSport) {
            firstLayout = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the tab strip has its children. Index 3 is the fourth tab, the
                    // same tab the page listener treats as the quiz tab.
                    ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                    indicatorView = strip.getChildAt(3);
                    indicatorView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The global layout listener stays registered, and firstLayout
                                    // limits the guide check to the first layout after each sports
                                    // initTabs.
                                    if (firstLayout) {
                                        showGuideIfNeeded();
                                        firstLayout = false;
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Subscription of the activity PK poll. It is disposed on destroy, on a live-room switch and
     * on a stream change.
     */
    private Disposable pollDisposable;

    @Override
    public void showRechargeDialog() {
        MyDialog dialog = new MyDialog.Builder(this)
                .setLayoutResId(R.layout.sport_dialog_layout)
                .setMessage(getResources().getString(R.string.recharge_info))
                .setCancelTextColor(getResources().getColor(R.color.light_gray_0_6))
                .setPositiveButtonRes(R.string.confirm_dlg_btn_txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((SportsRoomPresenter) presenter).recharge();
                    }
                })
                .setNegativeButtonRes(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void showChangeTeamDialog(String voteName, final SportAgainstModel.ClubInfo info) {
        if (!TextUtils.isEmpty(voteName) && info != null) {
            // The format puts voteName after two leading characters, so the span starts at 2 and
            // covers voteName plus the two characters after it. Example: voteName "50" gives span
            // 2 to 6, end exclusive.
            int startPosition = 2;
            int endPosition = startPosition + voteName.length() + 2;
            SpannableStringBuilder spannableString = new SpannableStringBuilder
                    (String.format("支付%s龙币,更换支持球队", voteName));
            spannableString.setSpan(new ForegroundColorSpan(0xffff7e00), startPosition, endPosition, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            MyDialog dialog = new MyDialog.Builder(this)
                    .setLayoutResId(R.layout.sport_dialog_layout)
                    .setMessage(spannableString)
                    .setPositiveButtonRes(R.string.confirm_dlg_btn_txt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((SportsRoomPresenter) presenter).changeSupportClub(info.getClubDataId());
                            dialog.dismiss();
                        }
                    }).setNegativeButtonRes(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onSupportTeamChanged(SportAgainstModel.ClubInfo info) {
        // A null club marks the guide as having no supported team and skips the gift panel and
        // room info updates.
        guideStatus.setHasSupportTeam(info != null);
        showGuideIfNeeded();
        if (info != null) {
            setTranslucentStatus(true);
            if (getGiftsView() != null) {
                getGiftsView().refreshUserInfo();
                getGiftsView().setCurrentRoomId(String.valueOf(getRoomIdEntity().getRoomId()));
                getGiftsView().setSportClubId("" + info.getClubDataId());
            }
            postRoomInfo(info.getRoomId(), info.getClubName());
            roomCallback.setSupportClub(info);
        }
    }

    public synchronized void showGuideIfNeeded() {
        // The preference defaults to true and is switched off just before the guide is scheduled.
        // This makes the guide show at most once while the preference keeps its value, even if
        // state 1 is reached again.
        if (!PreferenceHelper.getBoolean(App.getAppContext(), "key_first_show_vertical_quiz_guide", true)) {
            return;
        }
        if (guideStatus.getState() != 1) {
            return;
        }
        PreferenceHelper.putBoolean(App.getAppContext(), "key_first_show_vertical_quiz_guide", false);
        // Shown 300 ms later on the handler, and skipped when the activity is finishing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    handler.removeCallbacks(this);
                } else {
                    guideHelper.show(indicatorView);
                    handler.removeCallbacks(this);
                }
            }
        }, 300);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil2.debug("onConfigurationChanged");
        // A rotation dismisses the guide, and the new configuration is posted on EventBus for
        // other subscribers.
        if (guideHelper != null) {
            guideHelper.dismiss();
        }
        EventBus.getDefault().post(newConfig);
    }

    /**
     * Links the shared sports callback to this activity. Combatant, join-room and support actions
     * go to the presenter or the wrapper controller, the PK room dialog opens here, and closeRoom
     * finishes the activity.
     */
    private class SportsRoomCallback extends SportsRoomBaseCallback {

        public SportsRoomCallback(Context context, SportRoomDataProvider provider) {
            super(context, provider);
        }

        @Override
        public void onCombatantClubChanged(SportAgainstModel.ClubInfo combatantClub, boolean hasStart) {
            ((SportsRoomPresenter) presenter).updateCombatantClub(combatantClub, hasStart);
        }

        @Override
        protected void joinRoom(RoomIdEntity roomIdEntity) {
            // Goes through the wrapper controller, which forwards the switch to the base
            // controller.
            roomActionListener.onRoomSwitched(roomIdEntity);
        }

        @Override
        protected void showPkRoomOpenDialog() {
            showPkRoomDialog();
        }

        @Override
        protected void closeRoom() {
            finish();
        }

        @Override
        public void joinSportRoom(SportAgainstModel.ClubInfo info) {
            LogUtil2.info("sportliveRoom joinSportRoom");
            ((SportsRoomPresenter) presenter).joinSportRoom(info);
        }
    }
}
