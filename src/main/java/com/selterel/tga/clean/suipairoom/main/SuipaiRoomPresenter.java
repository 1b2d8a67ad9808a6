package com.selterel.tga.clean.suipairoom.main;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.msg.LocalMessageDispatcher;
import com.selterel.basedomain.biz.msg.common.MsgValidator;
import com.selterel.basedomain.biz.sendmsg.SendMsgUseCase;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.ws.msg.ChatCallback;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.livecore.ws.msg.request.ChatRequest;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.liveroom.LiveRoomPresenter;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The phone-camera room panel's presenter: keeps the room's chat line open (livecore's
 * WsMsgService, as the game room does) and hands its chat and gift lines to the panel, and sends
 * the viewer's chat (a4/chat/send through the room's send use case), shown at once.
 */
public class SuipaiRoomPresenter extends MvpPresenter<SuipaiMainView> {

    private final FragmentActivity activity;
    private final UserCache userCache;
    private final SendMsgUseCase sendMsgUseCase;
    private WsMsgService chatService;
    private LivingRoomInfo roomInfo;
    private int roomId;

    public SuipaiRoomPresenter(SuipaiMainView view, FragmentActivity activity, LiveRoomDataRepository repository,
                               UserCache userCache) {
        this.activity = activity;
        this.userCache = userCache;
        attachView(view);
        this.sendMsgUseCase = new SendMsgUseCase(repository, new MsgValidator() {
            @Override
            public Func1<PollMsgBean, Observable<PollMsgBean>> validate(final int roomId) {
                return new Func1<PollMsgBean, Observable<PollMsgBean>>() {
                    @Override
                    public Observable<PollMsgBean> call(PollMsgBean pollMsgBean) {
                        return roomId == SuipaiRoomPresenter.this.roomId ? Observable.just(pollMsgBean)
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
                        if (view != null) view.receiveMessage(message.getPollMsgBean());
                    }
                });
            }
        });
    }

    /** The room shown: its chat line is joined (once per room). */
    public void setRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo == null || roomInfo.getRoomId() == roomId) {
            return;
        }
        roomId = roomInfo.getRoomId();
        connectChat();
    }

    private void connectChat() {
        if (roomId <= 0) return;
        if (chatService != null) chatService.onDestroy();
        // the chat line looks its address up by the activity's room
        RoomModel room = new RoomModel();
        room.setRoomId(roomId);
        room.setFromRoom(true);
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        chatService = new WsMsgService(activity);
        chatService.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                final PollMsgBean msg = LiveRoomPresenter.toPollMsg(event);
                if (msg == null) return;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) view.receiveMessage(msg);
                    }
                });
            }
        });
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
        chatService.connect(activity, new ChatRequest(String.valueOf(roomId), uid, token, null, null, null));
    }

    /** isFilter: the line goes as a barrage. */
    public void sendMessage(boolean isFilter, final String message) {
        if (TextUtils.isEmpty(message) || roomId <= 0) return;
        addSubscription(sendMsgUseCase.sendMessage(new SendMsgUseCase.SendMsgParam2(roomId, message), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PollMsgBean>() {
                    @Override
                    public void call(PollMsgBean pollMsgBean) {
                        LogUtil2.debug("chat sent: " + message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        String text = throwable.getMessage();
                        if (view != null) view.showToast(TextUtils.isEmpty(text) ? "发送失败" : text);
                    }
                }));
    }

    /** Signed in: the chat line is joined again as the signed-in user. */
    public void onLoginSuccess() {
        connectChat();
    }

    /** The room as the user card reads it (its id and host). */
    public LiveRoomInfo getCardRoomInfo() {
        LiveRoomInfo info = new LiveRoomInfo();
        BaseRoomInfo base = new BaseRoomInfo();
        base.setId(roomId);
        if (roomInfo != null) base.setUserId(roomInfo.getUserId());
        info.setBaseRoomInfo(base);
        return info;
    }

    @Override
    public void onDestroy() {
        if (chatService != null) {
            chatService.onDestroy();
            chatService = null;
        }
        super.onDestroy();
    }
}
