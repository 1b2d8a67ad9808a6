/*
 * Drives a live quiz room screen: it loads room details, then connects the chat socket, checks the
 * follow state, shares the room model with view models, loads adverts and passes socket events
 * such as questions, winners, live start or end and kick-outs to the view. Room info and the join
 * token arrive through the room loader callbacks and are kept in fields. Answer submission, the
 * socket connection and local chat echoes depend on those fields, so they do nothing useful until
 * loadRoomInfo has succeeded. Follow, revive, account and chat-send requests run through use
 * cases, and each callback checks the view is still attached before touching it. onDestroy
 * releases the loader, the submitter and the send-result handler.
 */
package com.selterel.answerroom.live;

import androidx.lifecycle.LifecycleRegistry;
import android.text.TextUtils;

import com.selterel.answerroom.usecase.AccountUseCase;
import com.selterel.answerroom.usecase.CommentPresenter;
import com.selterel.answerroom.usecase.FollowStateUseCase;
import com.selterel.answerroom.usecase.FollowUseCase;
import com.selterel.answerroom.usecase.ReviveUseCase;
import com.selterel.answerroom.usecase.RoomInfoRequest;
import com.selterel.answerroom.usecase.SendMsgUseCase;
import com.selterel.answerroom.usecase.callback.AccountCallback;
import com.selterel.answerroom.usecase.callback.ReviveCallback;
import com.selterel.answerroom.usecase.req.AccountRequest;
import com.selterel.answerroom.api.params.ReviveParams;
import com.selterel.answerroom.common.AnswerRoomState;
import com.selterel.answerroom.utils.AnswerRoomUtils;
import com.selterel.chat.WsStatus;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.account.AccountProvider;
import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.router.Router;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livecore.enume.LiveStatus;
import com.selterel.livecore.live.advert.AdvertVisiblePriority;
import com.selterel.livecore.live.advert.RoomAdvertViewModel;
import com.selterel.livecore.live.room.LiveStatusViewModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.livecore.live.sendmsg.SendMsgResultHandler;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.livecore.ws.msg.ResultCallback;
import com.selterel.livecore.ws.msg.WsMsgListener;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.livecore.ws.msg.config.ConnectConfig;
import com.selterel.livecore.ws.msg.entity.AnswerSyncBean;
import com.selterel.livecore.ws.msg.entity.AnswerWinnerBean;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.KickOutRoomEntity;
import com.selterel.livecore.ws.msg.entity.QuestionBean;
import com.selterel.livecore.ws.msg.entity.User;
import com.selterel.livenet.api.AnswerSubmitter;
import com.selterel.livenet.bean.AccountBean;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.EncryptAnswerBean;
import com.selterel.livenet.bean.JoinRoomBean;
import com.selterel.livenet.bean.ReviveNumBean;
import com.selterel.livenet.bean.SendMsgData;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ToastUtils;
import com.selterel.utils.time.TimeUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter bound to AnswerLiveView; every view call made from an async callback is guarded by
 * isViewAttached, because the screen may be gone when the result arrives.
 */
public class AnswerLivePresenter extends BasePresenter<AnswerLiveView> {

    /**
     * 逻辑层成员变量
     */
    private LiveRoomInfoModel roomInfo = new com.selterel.livecore.domain.model.LiveRoomInfoModel();
    /**
     * Loads, reloads and releases room info; results arrive through roomInfoCallback, which is set
     * on it only once.
     */
    private CommentPresenter roomInfoLoader;
    /**
     * Built on the first loadRoomInfo call and reused afterwards, so later loads do not register a
     * second callback.
     */
    private CommentPresenter.CommentView roomInfoCallback;
    /**
     * Sends encrypted answers; released in onDestroy.
     */
    private AnswerSubmitter answerSubmitter;
    // 获取用户是否关注
    private FollowStateUseCase followStateUseCase;
    //关注
    private FollowUseCase followUseCase;
    //复活卡
    private ReviveUseCase reviveUseCase;
    //获取账户信息
    private AccountUseCase accountUseCase;
    // 发送聊天内容
    private SendMsgUseCase sendMsgUseCase;
    /**
     * Created with the view's context in the constructor; it handles every send error except a
     * block that comes with data, which shows a dialog instead.
     */
    private SendMsgResultHandler sendMsgResultHandler;

    /**
     * Stays null until the first connectWs; registerWsListeners and postChatEvent return early
     * while it is null.
     */
    private WsMsgService wsMsgService;
    /**
     * Replaced on every registerWsListeners call and cleared in onDestroy; the field keeps the
     * registered instance referenced.
     */
    private ResultCallback wsStatusListener;
    /**
     * Forwards socket messages to the view; rebuilt with each connection and cleared in onDestroy.
     */
    private WsMsgListener wsMsgListener;

    /**
     * Join token from onJoinRoomSuccess; submitAnswer sends nothing while it is null.
     */
    private String joinEvToken;

    /**
     * The view's context is read directly here, so the view must not be null; use cases come from
     * createUseCase and live as long as the presenter.
     */
    public AnswerLivePresenter(LifecycleRegistry lifecycle, AnswerLiveView view) {
        super(lifecycle, view);
        roomInfoLoader = new CommentPresenter();
        answerSubmitter = new AnswerSubmitter();
        followStateUseCase = createUseCase(FollowStateUseCase.class);
        followUseCase = createUseCase(FollowUseCase.class);
        reviveUseCase = createUseCase(ReviveUseCase.class);
        accountUseCase = createUseCase(AccountUseCase.class);
        sendMsgUseCase = createUseCase(SendMsgUseCase.class);
        sendMsgResultHandler = new SendMsgResultHandler(view.getContext());
        // Runs last so the subscription starts once every field is set; if the view is not
        // attached at this point, no subscription is made.
        observeLiveStatus();
    }

    /**
     * Subscribes to live status changes for this screen's context and reacts to only two of the
     * statuses.
     */
    private void observeLiveStatus() {
        if (!isViewAttached()) {
            return;
        }
        LiveStatusViewModel.subscribeStatus(getView().getContext(), new DataCallback<LiveStatus>() {
            @Override
            public void run(LiveStatus liveStatus) {
                handleStatus(liveStatus);
            }

            // Only the socket-driven values WS_LIVE_STARTED and WS_LIVE_END change the tips;
            // ROOM_STATUS values, which onRoomInfo sets, fall through with no effect here.
            public void handleStatus(LiveStatus liveStatus) {
                if (liveStatus == LiveStatus.WS_LIVE_STARTED) {
                    getView().hideNoHostTip();
                } else if (liveStatus == LiveStatus.WS_LIVE_END) {
                    getView().showNoAliveTip();
                }
            }
        });
    }

    /**
     * Wraps the answer with the current room id and join token, then reports the round-trip time
     * for both results. Any nonzero result code or a failure sets AnswerRoomState.answerError to
     * true; this method never resets it to false.
     */
    public void submitAnswer(Object topic, Object answerId, Object code, Object choise) {
        if (roomInfo == null || joinEvToken == null) {
            return;
        }
        EncryptAnswerBean answerBean = new EncryptAnswerBean(topic, answerId, roomInfo.getRoomId(), code, choise, joinEvToken);
        // Captured before submitting, so the reported time covers the whole request: a start at
        // 1000 ms and a callback at 1250 ms reports 250.
        final long startTime = System.currentTimeMillis();

        answerSubmitter.submit(answerBean, new AnswerSubmitter.Callback() {
            @Override
            public void onResult(int code, String msg) {
                LogUtil2.debug("tmk:" + code + "---" + msg);
                // A code of 0 counts as success; the message is only logged.
                if (code != 0) {
                    AnswerRoomState.answerError = true;
                }
                AdvertStats.LinkMicStats.report(AnswerRoomState.answerReportKey, System.currentTimeMillis() - startTime);
            }

            @Override
            public void onFailure(String msg) {
                AnswerRoomState.answerError = true;
                AdvertStats.LinkMicStats.report(AnswerRoomState.answerReportKey, System.currentTimeMillis() - startTime);
            }
        });
    }

    /**
     * 获取房间信息，外部接口类
     */
    public void loadRoomInfo(int roomId) {
        // The loading indicator shows only when a view is present, but the load below runs either
        // way.
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Sets the id on the current model so methods that read roomInfo see the requested room
        // before the full model replaces it in onRoomInfo.
        roomInfo.setRoomId(roomId);
        // The callback is created once and reused for every later load and reload.
        if (roomInfoCallback == null) {
            roomInfoCallback = new CommentPresenter.CommentView() {
                @Override
                public void onRoomInfo(LiveRoomInfoModel liveRoomInfoModel) {
                    // A null model or a detached view keeps the old roomInfo, and no socket
                    // connection or follow check starts.
                    if (!isViewAttached() || liveRoomInfoModel == null) {
                        return;
                    }
                    // Must be assigned before connectWs and checkFollowState, because both read
                    // roomInfo for the room and anchor ids.
                    roomInfo = liveRoomInfoModel;
                    // 房间信息加载成功，连接聊天服务器
                    connectWs();
                    //开始获取关注状态
                    checkFollowState();
                    // Publishes the loaded model to the shared RoomViewModel so other parts of the
                    // screen can read it.
                    RoomViewModel roomViewModel = ViewModelProvider.get(getView().getContext(), RoomViewModel.class);
                    if(roomViewModel != null){
                        roomViewModel.setData(liveRoomInfoModel);
                    }
                    showRoomAdvert(liveRoomInfoModel);
                    getView().showRoomInfo(roomInfo);
                    // Maps the broadcasting flag to a ROOM_STATUS value; socket events later set
                    // the WS_ values that drive the tips.
                    if (roomInfo.isBroadcasting()) {
                        LiveStatusViewModel.setStatus(LiveStatus.ROOM_STATUS_LIVE_STARTED, getView().getContext());
                    } else {
                        LiveStatusViewModel.setStatus(LiveStatus.ROOM_STATUS_LIVE_END, getView().getContext());
                    }
                }

                @Override
                public void onRoomInfoError(Throwable t) {
                    LogUtil2.debug("onGetRoomInfoError");
                    if (isViewAttached()) {
                        getView().showNetError();
                    }
                }

                @Override
                public void onOnlineCount(int onlineCount) {
                    LogUtil2.debug("onGetOnlineCount " + onlineCount);
                    if (isViewAttached()) {
                        getView().setOnlineCount(onlineCount);
                    }
                }

                @Override
                public void onJoinRoomSuccess(JoinRoomBean joinRoomBean) {
                    LogUtil2.debug("onJoinRoomSuccess");
                    // Storing this token is what lets submitAnswer start sending answers.
                    joinEvToken = joinRoomBean.getEv();
                }

                @Override
                public void onKickCountdown(long endTime) {
                    // showKickCountdown drops end times of zero or less, so only a positive
                    // deadline opens the dialog.
                    if (isViewAttached()) {
                        showKickCountdown(endTime);
                    }
                }
            };
            roomInfoLoader.setCallback(roomInfoCallback);
        }
        // Each call starts a new load with the given id, through the same callback.
        roomInfoLoader.load(new RoomInfoRequest.Params(roomId));
    }

    /**
     * Repeats the last load through the loader; its results go through the same callback and so
     * reconnect the socket.
     */
    void refreshRoomInfo() {
        if (roomInfoLoader != null) {
            roomInfoLoader.reload();
        }
    }

    /**
     * 启动ws连接（触发登录房间）
     */
    void connectWs() {
        // Needs an attached view for the context and a room model for the ids.
        if (!isViewAttached() || roomInfo == null) {
            return;
        }
        // The token comes from the account cache; ids are turned into strings by concatenating
        // them with an empty string.
        String token = DataCacheManager.getInstance().getAccountCache().getToken();
        ConnectConfig connectConfig = new ConnectConfig.Builder()
                .type(0).token(token)
                .roomId(roomInfo.getRoomId() + "").uid(AccountProvider.INSTANCE.getUserId()).anchorId(roomInfo.getUserId() + "").anchorName(roomInfo.getName())
                .roomGrade(roomInfo.getRoomGrade()).build();
        // The service instance is reused across reconnects, while the listeners below are created
        // again on each call.
        if (wsMsgService == null) {
            wsMsgService = new WsMsgService(getView().getContext());
        }
        // Listeners are set before connect so that status and message events from this connection
        // have a receiver.
        registerWsListeners();
        wsMsgService.connect(getView().getContext(), connectConfig);
    }

    /**
     * Nothing is posted until connectWs has created wsMsgService.
     */
    private void postChatEvent(ChatEvent chatEvent) {
        // Sends the event through the service's router as if it had come from the socket;
        // sendChatMessage uses this to show the user's own message.
        if (wsMsgService == null) {
            return;
        }
        wsMsgService.getMessageRouter().dispatch(chatEvent);
    }

    private void registerWsListeners() {
        if (wsMsgService == null) {
            return;
        }
        wsStatusListener = new ResultCallback() {
            @Override
            public void onStatusChanged(WsStatus status, boolean resultSuccess) {
                LogUtil2.debug(status);
                // A successful CONNECTED is only logged; every other status, or any unsuccessful
                // result, goes to the view. For example, CONNECTED with resultSuccess false is
                // still forwarded.
                if (!resultSuccess || status != WsStatus.CONNECTED) {
                    if (isViewAttached()) {
                        getView().onWsStatus(status);
                    }
                }
            }
        };
        wsMsgService.setStatusListener(wsStatusListener);
        wsMsgListener = new WsMsgListener() {
            @Override
            public void onChatMsg(ChatMsgEntity entity) {
                if (isViewAttached()) {
                    getView().onChatMessage(entity);
                }
            }

            @Override
            public void onQuestion(QuestionBean data) {
                if (isViewAttached()) {
                    getView().onQuestion(data);
                }
            }

            @Override
            public void onAnswerWinner(AnswerWinnerBean data) {
                if (isViewAttached()) {
                    getView().onAnswerWinner(data);
                }
            }

            @Override
            public void onAnswerSync(AnswerSyncBean data) {
                if (isViewAttached()) {
                    getView().onAnswerSync(data);
                }
            }

            @Override
            public void onLiveEnd() {
                if (isViewAttached()) {
                    // Playback stops first; the WS_LIVE_END status then reaches observeLiveStatus,
                    // which shows the no-host tip.
                    getView().stopPlayback();
                    LiveStatusViewModel.setStatus(LiveStatus.WS_LIVE_END, getView().getContext());
                }
            }

            @Override
            public void onKickOut(KickOutRoomEntity data) {
                // Only a kick aimed at the signed-in user acts: the entity's user id must be
                // non-empty and equal to the current id, and other users' kicks are ignored.
                if (isViewAttached() && data != null && !TextUtils.isEmpty(data.getUerId()) && data.getUerId().equals(AccountProvider.INSTANCE.getUserId())) {
                    showKickCountdown(data.getExpire());
                }
            }

            @Override
            public void onLiveStart() {
                if (isViewAttached()) {
                    // observeLiveStatus turns this status into hiding the no-host tip.
                    LiveStatusViewModel.setStatus(LiveStatus.WS_LIVE_STARTED, getView().getContext());
                }
            }
        };
        wsMsgService.setCallback(wsMsgListener);
    }

    /**
     * 检查关注状态
     */
    public void checkFollowState() {
        // Signed-out users get the follow control hidden with no request; after that the cached
        // uid is needed to ask for the follow state.
        if (!isViewAttached() || roomInfo == null) {
            return;
        }
        if (!AccountProvider.INSTANCE.isLogin()) {
            getView().setFollowVisible(false);
            return;
        }
        // -1 means "unknown": if parsing throws or the account is missing, the method returns
        // quietly with no request.
        int uid = -1;
        try {
            uid = StringUtil.toInt(DataCacheManager.getInstance().getAccountCache().getUserAccount().getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uid == -1) {
            return;
        }
        followStateUseCase.execute(new FollowStateUseCase.Params(uid, roomInfo.getUserId()), new FollowStateUseCase.Callback() {
            @Override
            public void onFollowState(boolean isFollow) {
                if (isViewAttached()) {
                    getView().setFollowVisible(isFollow);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * 关注房间，外部接口类
     */
    public void followRoom() {
        // A signed-out user is sent to login instead, and the follow is not retried afterwards.
        if (!isViewAttached()) {
            return;
        }
        if (!AccountProvider.INSTANCE.isLogin()) {
            //未登录先登录
            Router.toLogin(getView().getContext());
            return;
        }
        // isRunning stops a second follow request while one is still in progress.
        if (followUseCase.isRunning() || roomInfo == null) {
            return;
        }
        followUseCase.execute(new FollowUseCase.Params(this.roomInfo.getUserId(), this.roomInfo.getRoomId()), new FollowUseCase.Callback() {
            @Override
            public void onFollowSuccess(int apiCode, int remoCode) {
                if (!isViewAttached())
                    return;
                getView().setFollowVisible(true);
                // When notifications are off, a guide to turn them on replaces the success toast.
                if (!AnswerRoomUtils.isNotificationEnabled(getView().getContext())) {
                    AnswerRoomUtils.showNotificationGuide(getView().getContext());
                } else {
                    ToastUtils.showShort(getView().getContext(), "关注成功，开播时将通过推送提醒您");
                }
            }

            @Override
            public void onFollowError(String errorMsg, int errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                // The server's error message is shown as it is.
                ToastUtils.show(getView().getContext(), errorMsg);
            }
        });
    }


    /**
     * 复活
     */
    public void requestRevive(ReviveParams reviveParams) {
        // Runs even without an attached view; only the result delivery checks that the view is
        // attached.
        reviveUseCase.execute(reviveParams, new ReviveCallback() {
            @Override
            public void onReviveResult(BaseBean<ReviveNumBean> reviveNumBeanBaseBean) {
                if (isViewAttached()) {
                    getView().onReviveResult(reviveNumBeanBaseBean);
                }
            }

            @Override
            public void onReviveError() {
                if (isViewAttached()) {
                    getView().onReviveFailed();
                }
            }
        });
    }

    /**
     * Refreshes the shared revive count in AnswerRoomState; signed-out users make no request and
     * no view is touched.
     */
    public void loadReliveChances() {
        if (!AccountProvider.INSTANCE.isLogin()) {
            return;
        }
        accountUseCase.execute(new AccountRequest(), new AccountCallback() {
            @Override
            public void onAccountLoaded(BaseBean<AccountBean> baseBeanResponse) {
                // the revive coin count keeps its previous value when the response or its data is missing.
                if (baseBeanResponse == null || baseBeanResponse.getData() == null) {
                    return;
                }
                AnswerRoomState.reviveCoinCount = baseBeanResponse.getData().getReliveChances();
            }
        });
    }

    /**
     * Loads adverts for the room through the shared RoomAdvertViewModel, using the
     * activity-and-advert visibility priority.
     */
    private void showRoomAdvert(LiveRoomInfoModel liveRoomInfoModel) {
        if (liveRoomInfoModel == null || !isViewAttached()) {
            return;
        }
        RoomAdvertViewModel roomAdvertViewModel = ViewModelProvider.get(getView().getContext(), RoomAdvertViewModel.class);
        if (roomAdvertViewModel != null) {
            roomAdvertViewModel.load(liveRoomInfoModel.getRoomId(), AdvertVisiblePriority.ACTIVITY_AND_ADVERT);
        }
    }

    /**
     * 数字转为至少7位的大写十六进制，解析失败时原样返回
     */
    public String toPaddedHex(String userId) {
        String hex;
        try {
            // Parses the id as a decimal int and then formats it as hex, so "255" becomes "ff",
            // which is padded to "00000ff" and uppercased to "00000FF". Longer values keep their
            // length: "305419896" gives "12345678". Negative ids use two's complement, so "-1"
            // gives "FFFFFFFF".
            hex = Integer.toHexString(Integer.valueOf(userId));
            if (hex != null) {
                if (hex.length() < 7) {
                    while (hex.length() < 7) {
                        hex = "0" + hex;
                    }
                }
            }
            hex = hex.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric, out-of-range or null input throws NumberFormatException and lands here;
            // a null id returns the text "null".
            hex = String.valueOf(userId);
        }
        return hex;
    }

    /**
     * Shared by the loader's countdown callback and socket kick-outs; callers check that the view
     * is attached before calling it.
     */
    private void showKickCountdown(long endTime) {
        if (endTime <= 0) {
            return;
        }
        getView().showKickOutDialog(endTime);
    }

    /**
     * Sends the text under the "content" key for the current room id; a success echoes the
     * server's copy of the message into the local chat.
     */
    public void sendChatMessage(String content) {
        int roomId = roomInfo.getRoomId();
        Map<String, Object> data = new HashMap<>();
        data.put("content", content);
        InviteRequest request = new InviteRequest();
        request.setRoomId(roomId);
        request.setParams(data);
        sendMsgUseCase.execute(request, new SendMsgUseCase.Callback() {
            @Override
            public void onSendSuccess(SendMsgData data) {
                if (isViewAttached()) {
                    SendMsgData.Msg msg = data.getMsg();
                    // Nothing is echoed or toasted when the returned message is missing or has
                    // empty content.
                    if (msg != null && !TextUtils.isEmpty(msg.getContent())) {
                        ChatMsgEntity entity = new ChatMsgEntity();
                        User user = new User();
                        SendMsgData.User sendMsgUser = msg.getUser();
                        // A missing sender gives an empty user name rather than leaving the name
                        // unset.
                        user.setUserName(sendMsgUser != null ? sendMsgUser.getUsername() : "");
                        entity.setUser(user);
                        entity.setData(data.getMsg().getContent());
                        ChatEvent chatEvent = new ChatEvent("chat", entity, true);
                        postChatEvent(chatEvent);
                        ToastUtils.showShort(getView().getContext(), "发送成功");
                    }
                }
            }

            @Override
            public void onSendError(SendMsgData data, SendMsgErrorCode code, Throwable e) {
                if (sendMsgResultHandler == null || !isViewAttached()) {
                    return;
                }
                // A block with data shows a dialog; the parsed removeBlock value is divided by
                // 1000, so 90000 gives 90.
                if (code == SendMsgErrorCode.CODE_BLOCK && data != null) {
                    long time = Long.parseLong(TimeUtil2.parseTime(data.getRemoveBlock()));
                    getView().showBlockDialog(time / 1000);
                } else {
                    // Other errors, or a block with no data, go to the handler together with the
                    // server's display message, which may be null.
                    String info = data == null ? null : data.getDisplayMessage();
                    sendMsgResultHandler.handleError(code, info);
                }
            }
        });
    }


    /**
     * Releases the loader, submitter and result handler, and drops the listener references so they
     * are no longer held by this presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (roomInfoLoader != null) {
            roomInfoLoader.release();
        }
        if (answerSubmitter != null) {
            answerSubmitter.release();
        }
        if (sendMsgResultHandler != null) {
            sendMsgResultHandler.release();
        }
        wsMsgListener = null;
        wsStatusListener = null;
    }
}
