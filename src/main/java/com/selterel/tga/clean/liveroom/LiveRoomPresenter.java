package com.selterel.tga.clean.liveroom;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.msg.LocalMessageDispatcher;
import com.selterel.basedomain.biz.msg.common.MsgValidator;
import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.basedomain.biz.sendmsg.SendMsgUseCase;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.event.BirthProgressEvent;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.gift.envelope.giftenvelope.GiftEnvelopeViewModel;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livecore.gift.envelope.moneyenvelope.MoneyEnvelopeViewModel;
import com.selterel.livecore.live.horn.data.HornData;
import com.selterel.livecore.live.horn.data.HornDataViewModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.live.sendmsg.SendMsgResultHandler;
import com.selterel.livecore.ws.msg.ChatCallback;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.KickOutRoomEntity;
import com.selterel.livecore.ws.msg.entity.User;
import com.selterel.livecore.ws.msg.request.ChatRequest;
import com.selterel.livenet.api.StreamApi;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.livenet.bean.RankBean;
import com.selterel.livecore.domain.usecase.rank.RankUseCase;
import com.selterel.basedomain.entity.BirthdayMissionEntity;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.lzroom.tab.distinguished.vehicle.VehicleModel;
import com.selterel.lzroom.tab.distinguished.vehicle.VehicleViewModel;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.livearch.viewmodel.DataCallback;

import java.util.ArrayList;
import java.util.List;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.liveroom.base.PresenterView;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.time.TimeUtil2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The game room's presenter: loads the room's info (by id or domain key), its stream from the
 * room's definitions (flv first), keeps the room's chat line open (livecore's WsMsgService) and
 * hands its chat, gift, link-mic and draw messages to the screen as poll messages (its PK messages to the
 * room's PK overlay), and sends the user's chat.
 */
public class LiveRoomPresenter extends BasePresenter2<LiveRoomCallback> implements PresenterView {

    private final FragmentActivity activity;
    private final LiveRoomDataRepository repository;
    private final UserCache userCache;
    private final SendMsgUseCase sendMsgUseCase;
    private WsMsgService chatService;
    private int chatRoomId;
    private LiveRoomInfo roomInfo;
    private LiveStreamData streamData;
    private int roomId;
    private boolean fullScreen;
    private String from;
    private boolean streamEnabled = true;
    private boolean playing;
    private boolean running;
    private int tabIndex;
    private boolean mainDataShown;
    private final RankUseCase rankUseCase = new RankUseCase();
    private io.reactivex.disposables.Disposable streamDisposable;

    public LiveRoomPresenter(FragmentActivity activity, LiveRoomCallback view, LiveRoomDataRepository repository,
                             UserCache userCache) {
        this.activity = activity;
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
        // A line written in the room's chat input is sent on the room's chat.
        ChatInputEvent.observe(activity, new DataCallback<ChatInputEvent>() {
            @Override
            public void run(ChatInputEvent event) {
                if (event != null && event.getType() == ChatInputEvent.Companion.getSendType()) {
                    sendChat(event.getContent());
                }
            }
        });
        // A message sent here shows in the room at once; the line's echo of it is skipped.
        this.sendMsgUseCase = roomSendUseCase(repository, new Func0<Integer>() {
            @Override
            public Integer call() {
                return LiveRoomPresenter.this.roomId;
            }
        }, new Action1<PollMsgBean>() {
            @Override
            public void call(PollMsgBean msg) {
                if (view != null) view.onPollMessageWithRoom(msg, roomInfo);
            }
        });
    }

    /**
     * A room's send use case: a line sent is handed to {@code show} at once, on the main thread (the send's steps
     * run on the io thread); the line's echo of it is skipped while the room is still {@code currentRoom}'s.
     */
    public static SendMsgUseCase roomSendUseCase(LiveRoomDataRepository repository, final Func0<Integer> currentRoom,
                                                 final Action1<PollMsgBean> show) {
        return new SendMsgUseCase(repository, new MsgValidator() {
            @Override
            public Func1<PollMsgBean, Observable<PollMsgBean>> validate(final int roomId) {
                return new Func1<PollMsgBean, Observable<PollMsgBean>>() {
                    @Override
                    public Observable<PollMsgBean> call(PollMsgBean pollMsgBean) {
                        return roomId == currentRoom.call() ? Observable.just(pollMsgBean)
                                : Observable.<PollMsgBean>empty();
                    }
                };
            }
        }, new LocalMessageDispatcher() {
            @Override
            public void dispatch(final LocalMessage message) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show.call(message.getPollMsgBean());
                    }
                });
            }
        });
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public void loadRoom(final int roomId) {
        if (roomId <= 0) return;
        this.roomId = roomId;
        // the room is set before the screen's main data, whose chat line looks its address up by the room set here
        RoomModel room = new RoomModel();
        room.setRoomId(roomId);
        room.setFromRoom(true);
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        // the room screen builds its tabs and bars once, for the first room it loads
        if (!mainDataShown && view != null) {
            mainDataShown = true;
            view.initMainData();
        }
        addSubscription(repository.getLiveRoomInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveRoomInfo>() {
                    @Override
                    public void call(LiveRoomInfo info) {
                        if (roomId != LiveRoomPresenter.this.roomId) return;
                        roomInfo = info;
                        if (view != null) view.onLiveRoomInfoLoaded(info);
                        // the room is entered outside a PK (a PK starting puts it in one), so the room's gift panel learns the
                        // room; on the next main-loop turn, once the room's player has had its first layout (its rotation lock)
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) view.onFlagChanged(false);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (view != null) view.showMessage("直播间加载失败");
                    }
                }));
    }

    @Override
    public void loadRoomKey(String roomKey) {
        if (TextUtils.isEmpty(roomKey)) return;
        addSubscription(repository.domainToRoom(roomKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DomainToRoom>() {
                    @Override
                    public void call(DomainToRoom domainToRoom) {
                        if (domainToRoom != null && domainToRoom.getRoomId() != roomId) loadRoom(domainToRoom.getRoomId());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    /** The room's info again, for the room's tabs and player views (posted on the event bus). */
    @Override
    public void reloadRoomInfo() {
        if (roomId <= 0) return;
        final int room = roomId;
        addSubscription(repository.getLiveRoomInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveRoomInfo>() {
                    @Override
                    public void call(LiveRoomInfo info) {
                        if (room != roomId) return;
                        roomInfo = info;
                        EventBus.getDefault().post(info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    @Override
    public void loadMainData() {
        loadStream();
        connectChat();
    }

    @Override
    public void changeRoom(RoomIdEntity roomIdEntity) {
        if (roomIdEntity == null) return;
        resetRoom();
        releaseStream();
        if (streamDisposable != null) streamDisposable.dispose();
        if (roomIdEntity.getRoomId() > 0) {
            loadRoom(roomIdEntity.getRoomId());
        } else {
            loadRoomKey(roomIdEntity.getDomain());
        }
    }

    @Override
    public void refreshPlayerInfo() {
        loadStream();
    }

    /** The stream again after it was turned off (e.g. while a link-mic view lay over the player). */
    public void setStreamEnabled(boolean enabled) {
        this.streamEnabled = enabled;
        if (enabled) loadStream();
    }

    private void loadStream() {
        if (!streamEnabled || roomId <= 0) return;
        if (roomInfo != null && !roomInfo.isBroadcasting()) {
            playing = false;
            if (view != null) view.onStreamStopped();
            return;
        }
        final int room = roomId;
        if (streamDisposable != null) streamDisposable.dispose();
        streamDisposable = ApiProvider.getInstance().create(StreamApi.class).getDefinitionList(room, null, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<DefinitionList>() {
                    @Override
                    public void accept(DefinitionList list) {
                        if (room != roomId) return;
                        LiveStreamData data = toStreamData(list);
                        if (data == null) {
                            playing = false;
                            if (view != null) view.onStreamStopped();
                            return;
                        }
                        // the definition the viewer picked (the definition button sets it on the stream's list) plays on reload
                        DefinitionList.Definition picked = streamData == null || streamData.getDefinitionList() == null ? null : streamData.getDefinitionList().getCurDefinition();
                        if (picked != null) for (DefinitionList.Definition d : list.getDefinition()) {
                            if (TextUtils.equals(d.getName(), picked.getName()) && TextUtils.equals(d.getExt(), data.getFormat())) {
                                data.url = d.getUrl();
                                list.setCurDefinition(d);
                            }
                        }
                        data.setRoomId(room);
                        streamData = data;
                        playing = true;
                        if (view != null) view.onStreamDataLoaded(data);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (view != null) view.showMessage("直播流加载失败");
                    }
                });
    }

    /** The room's first flv address (else rtmp, else m3u8); null when the room has none. */
    public static LiveStreamData toStreamData(DefinitionList list) {
        if (list == null || list.getDefinition() == null) return null;
        for (String ext : new String[]{DefinitionList.Format.FLV, DefinitionList.Format.RTMP, DefinitionList.Format.M3U8}) {
            for (DefinitionList.Definition definition : list.getDefinition()) {
                if (ext.equals(definition.getExt()) && !TextUtils.isEmpty(definition.getUrl())) {
                    LiveStreamData data = new LiveStreamData(definition.getUrl());
                    data.setFormat(ext);
                    data.setDefinitionList(list);
                    data.setCreateTime(System.currentTimeMillis());
                    return data;
                }
            }
        }
        return null;
    }

    private void connectChat() {
        if (roomId <= 0 || chatRoomId == roomId) return;
        if (chatService != null) chatService.onDestroy();
        chatRoomId = roomId;
        chatService = new WsMsgService(activity);
        chatService.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                if (event.data instanceof EnvelopeModel) {
                    // the envelope views of the room's gift panel each take their own type (gift 5, money 6)
                    ViewModelProvider.get(activity, GiftEnvelopeViewModel.class).setData((EnvelopeModel) event.data);
                    ViewModelProvider.get(activity, MoneyEnvelopeViewModel.class).setData((EnvelopeModel) event.data);
                    return;
                }
                if (event.type != null && event.type.startsWith("pk") && event.data instanceof String) {
                    // the host's PK: a PK starting puts the room into it, and its overlay hears each PK message
                    // (on the next main-loop turn, once the overlay just added has its views)
                    if (view != null && ("pkprepare".equals(event.type) || "pkstart".equals(event.type))) view.onFlagChanged(true);
                    final String type = event.type, pair = "{\"type\":\"" + event.type + "\",\"msg\":" + event.data + "}";
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) view.onPairReceived(type, pair);
                        }
                    });
                    return;
                }
                if (event.data instanceof KickOutRoomEntity) {
                    // the viewer put out of the room by its host or a manager: the room's kick-out handling
                    // (its notice tells until when the room stays closed: the kick's expire)
                    final String kicked = ((KickOutRoomEntity) event.data).getUerId();
                    final long expire = ((KickOutRoomEntity) event.data).getExpire();
                    if (kicked != null && userCache != null && userCache.getUserInfo() != null && kicked.equals(userCache.getUserInfo().getUid())) {
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) view.onKickedOut(expire, true);
                            }
                        });
                    }
                    return;
                }
                if ("horn".equals(event.type) && event.data instanceof String) {
                    // a horn (heard in every room) plays in the room's horn view
                    final HornData horn = new com.google.gson.Gson().fromJson((String) event.data, HornData.class);
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ViewModelProvider.get(activity, HornDataViewModel.class).setData(horn);
                        }
                    });
                    return;
                }
                PollMsgBean msg = toPollMsg(event);
                // a headline and a world bullet's line (sent to every room) go to the room's broadcast handling
                if (msg != null && view != null && ("headline".equals(event.type) || "shijiefeiping".equals(msg.getItemType()))) view.onMessageBroadcast(msg);
                else if (msg != null && view != null) view.onPollMessageWithRoom(msg, roomInfo);
            }
        });
        chatService.connect(activity, chatRequest(roomId, userCache));
    }

    /** A room's chat line joined as the signed-in user (uid and token), else as a guest. */
    public static ChatRequest chatRequest(int roomId, UserCache userCache) {
        long uid = 0;
        String token = null;
        if (userCache != null && userCache.isLogin() && userCache.getUserInfo() != null) {
            try {
                uid = Long.parseLong(userCache.getUserInfo().getUid());
            } catch (NumberFormatException e) {
                uid = 0;
            }
            token = userCache.getToken();
        }
        return new ChatRequest(String.valueOf(roomId), uid, token, null, null, null);
    }

    /**
     * A chat-line message in the room's poll-message form ({type, msg: {content | itemType, number,
     * user}}; link-mic, draw, headline and birthday-mission messages as they came); the user's own chat, already shown when sent,
     * and other types give null.
     */
    public static PollMsgBean toPollMsg(ChatEvent event) {
        try {
            JSONObject msg;
            if (ChatMsgConfig.TYPE_CHAT.equals(event.type) && event.data instanceof ChatMsgEntity) {
                if (event.fromSelf) return null;
                ChatMsgEntity chat = (ChatMsgEntity) event.data;
                msg = new JSONObject().put("content", chat.getData());
                User user = chat.getUser();
                if (user != null) {
                    msg.put("user", new JSONObject().put("uid", user.getUid()).put("username", user.getUserName())
                            .put("avatar", user.getAvatar()).put("newGrade", user.getNewGrade()));
                }
            } else if (("gift".equals(event.type) || event.type.matches("interactive.*|facetime_.*|drawstart|drawresult|headline|bd-almost|bd-achieved")) && event.data instanceof String) {
                msg = new JSONObject((String) event.data);
                JSONObject user = msg.optJSONObject("user");
                if (user != null && !user.has("username")) user.put("username", user.optString("userName"));
            } else {
                return null;
            }
            return new PollMsgBean().fromMsg(new JSONObject().put("type", event.type).put("msg", msg));
        } catch (JSONException e) {
            LogUtil2.error(e);
            return null;
        }
    }

    @Override
    public void sendChat(final String message) {
        if (TextUtils.isEmpty(message) || roomId <= 0) return;
        addSubscription(sendLine(sendMsgUseCase, roomId, message, new Action2<SendMsgErrorCode, String>() {
            @Override
            public void call(SendMsgErrorCode code, String text) {
                // livecore's send-result handling: the server's reason, sign-in, binding, the frequency notice
                if (view != null) new SendMsgResultHandler(activity).handleError(code, text);
            }
        }, new Action1<Long>() {
            @Override
            public void call(Long removeBlock) {
                if (view != null) view.handleBan(removeBlock);
            }
        }));
    }

    /** Sends a line to a room's chat; a failure's text (or "发送失败") goes to {@code onError} on the main thread. */
    public static Subscription sendLine(SendMsgUseCase sendMsgUseCase, int roomId, final String message,
                                        final Action1<String> onError) {
        return sendLine(sendMsgUseCase, roomId, message, new Action2<SendMsgErrorCode, String>() {
            @Override
            public void call(SendMsgErrorCode code, String text) {
                onError.call(TextUtils.isEmpty(text) ? "发送失败" : text);
            }
        }, null);
    }

    /**
     * As above, a failure handed on with its code and the server's reason (else the failure's text); a line refused
     * because the sender is muted hands {@code onBlock} the mute's end (seconds), when given.
     */
    public static Subscription sendLine(SendMsgUseCase sendMsgUseCase, int roomId, final String message,
                                        final Action2<SendMsgErrorCode, String> onError, final Action1<Long> onBlock) {
        SendMsgUseCase.SendMsgParam2 param = new SendMsgUseCase.SendMsgParam2(roomId, message);
        return sendMsgUseCase.sendMessage(param, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendMsgUseCase.newSubscriber(param, new SendMsgUseCase.SendMsgCallback() {
                    @Override
                    public void onSuccess(PollMsgBean pollMsgBean) {
                        LogUtil2.debug("chat sent: " + message);
                    }

                    @Override
                    public void onFailure(PollMsgBean pollMsgBean, SendMsgErrorCode code, Throwable throwable) {
                        if (code == SendMsgErrorCode.CODE_BLOCK && pollMsgBean != null && onBlock != null) {
                            onBlock.call(Long.parseLong(TimeUtil2.parseTime(pollMsgBean.getRemoveBlockTime())) / 1000);
                            return;
                        }
                        onError.call(code, pollMsgBean != null && !TextUtils.isEmpty(pollMsgBean.getDisplayMessage())
                                ? pollMsgBean.getDisplayMessage() : throwable.getMessage());
                    }
                }));
    }

    public boolean isPlaying() {
        return playing;
    }

    /** While a PK runs in the room, the room is not switched. */
    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean canSwitchRoom() {
        return !running;
    }

    /** Leaves the room's chat line and forgets its info. */
    public void resetRoom() {
        roomInfo = null;
        chatRoomId = 0;
        if (chatService != null) {
            chatService.onDestroy();
            chatService = null;
        }
    }

    public void releaseStream() {
        playing = false;
        streamData = null;
    }

    /** After a sign-in the room's chat line is joined again, as the signed-in user. */
    @Override
    public void loadUserInfo() {
        chatRoomId = 0;
        connectChat();
    }

    /** The room's task views load their own list when the user signs in. */
    @Override
    public void loadTasks() {
    }

    /** The room's follow button asks for its own state (a4/room/subscribe). */
    @Override
    public void loadSubState() {
    }

    /** The gift panel reads the balance from the user cache when it opens again. */
    @Override
    public void refreshBalance() {
    }

    /** The room's vehicle tabs (lzroom) load their list when handed the request. */
    @Override
    public void loadVehicleList(VehicleModel vehicleModel) {
        ViewModelProvider.get(activity, VehicleViewModel.class).setData(vehicleModel);
    }

    /** The room's contribution ranking (livecore's rank/room), handed to the room as rank items. */
    @Override
    public void refreshRank(final boolean isViewList, boolean refresh) {
        if (roomId <= 0) return;
        rankUseCase.execute(new RankUseCase.Request(String.valueOf(roomId)), new RankUseCase.Callback() {
            @Override
            public void onSuccess(List<RankBean> beans) {
                List<RankItem> items = new ArrayList<>();
                for (RankBean bean : beans) {
                    RankItem item = new RankItem();
                    item.setUserId(String.valueOf(bean.getUserId()));
                    item.setUserName(bean.getUserName());
                    item.setAvatar(bean.getAvatar());
                    item.setCount(bean.getCount());
                    item.setTrend(bean.getTrend());
                    item.setNewGrade(bean.getNewGrade());
                    item.setVipType(bean.getVipType());
                    items.add(item);
                }
                if (view != null) view.onRankListUpdated(isViewList, items);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil2.error(e);
            }
        });
    }

    /** Entering the room joins its chat line; leaving (the stream stopped) keeps it for the chat. */
    @Override
    public void sendRoomAction(RoomIdEntity roomIdEntity, boolean enter, boolean active) {
        if (enter && active) connectChat();
    }

    @Override
    public void onTabChanged(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void showContributeInfo() {
        refreshRank(true, true);
    }

    @Override
    public boolean checkGiftPermission() {
        if (userCache != null && userCache.isLogin()) return true;
        LoginNavigator.toLogin(activity);
        return false;
    }

    /** A guard is bought through the room's guard action. */
    @Override
    public void openGiftDialog(boolean isOut) {
        if (view != null) view.requestGuardAction();
    }

    /** The host's birthday mission in the room's bottom bar (the room's wish). */
    public void showBirthdayMission(String hostId, BirthdayMissionEntity entity) {
        LogUtil2.debug("birthday mission of host " + hostId);
        // the room's birthday view and the gift list's birthday tab take the mission's progress
        BirthProgressEvent progress = new BirthProgressEvent();
        progress.setRoomId(roomId);
        progress.setStage(entity.getStage());
        progress.setStep(entity.getStep());
        progress.setProgress(entity.getProgress());
        EventBus.getDefault().postSticky(progress);
    }

    @Override
    public void onDestroy() {
        resetRoom();
        if (streamDisposable != null) streamDisposable.dispose();
        super.onDestroy();
    }
}
