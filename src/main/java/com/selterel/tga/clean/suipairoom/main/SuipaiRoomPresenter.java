package com.selterel.tga.clean.suipairoom.main;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.sendmsg.SendMsgUseCase;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.ws.msg.ChatCallback;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.liveroom.LiveRoomPresenter;
import com.selterel.tga.data.cache.UserCache;

import rx.functions.Action1;
import rx.functions.Func0;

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
        this.sendMsgUseCase = LiveRoomPresenter.roomSendUseCase(repository, new Func0<Integer>() {
            @Override
            public Integer call() {
                return SuipaiRoomPresenter.this.roomId;
            }
        }, new Action1<PollMsgBean>() {
            @Override
            public void call(PollMsgBean msg) {
                if (SuipaiRoomPresenter.this.view != null) SuipaiRoomPresenter.this.view.receiveMessage(msg);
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
        chatService = joinChat(activity, roomId, userCache, new Action1<PollMsgBean>() {
            @Override
            public void call(PollMsgBean msg) {
                if (view != null) view.receiveMessage(msg);
            }
        });
    }

    /** Joins [roomId]'s chat line as the signed-in user; each line goes to [onLine] on the main thread. */
    public static WsMsgService joinChat(FragmentActivity activity, int roomId, UserCache userCache,
                                        final Action1<PollMsgBean> onLine) {
        // the chat line looks its address up by the activity's room
        RoomModel room = new RoomModel();
        room.setRoomId(roomId);
        room.setFromRoom(true);
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        WsMsgService chatService = new WsMsgService(activity);
        chatService.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                final PollMsgBean msg = LiveRoomPresenter.toPollMsg(event);
                if (msg == null) return;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onLine.call(msg);
                    }
                });
            }
        });
        chatService.connect(activity, LiveRoomPresenter.chatRequest(roomId, userCache));
        return chatService;
    }

    /** isFilter: the line goes as a barrage. */
    public void sendMessage(boolean isFilter, final String message) {
        if (TextUtils.isEmpty(message) || roomId <= 0) return;
        addSubscription(LiveRoomPresenter.sendLine(sendMsgUseCase, roomId, message, new Action1<String>() {
            @Override
            public void call(String text) {
                if (view != null) view.showToast(text);
            }
        }));
    }

    /** Signed in: the chat line is joined again as the signed-in user. */
    public void onLoginSuccess() {
        connectChat();
    }

    /** The room as the user card reads it (its id and host). */
    public LiveRoomInfo getCardRoomInfo() {
        return cardRoomInfo(roomId, roomInfo);
    }

    public static LiveRoomInfo cardRoomInfo(int roomId, LivingRoomInfo roomInfo) {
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
