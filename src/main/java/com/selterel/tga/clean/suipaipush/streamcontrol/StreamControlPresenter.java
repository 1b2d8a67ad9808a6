package com.selterel.tga.clean.suipaipush.streamcontrol;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.sendmsg.SendMsgUseCase;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.liveroom.LiveRoomPresenter;
import com.selterel.tga.clean.suipairoom.main.SuipaiRoomPresenter;
import com.selterel.tga.data.cache.UserCache;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * The push control panel's presenter: joins the host's own room's chat line and hands its lines to the panel's
 * chat list, and sends the host's chat (a4/chat/send), shown at once.
 */
public class StreamControlPresenter extends BasePresenter2<StreamControlView> {

    private final FragmentActivity activity;
    private final UserCache userCache;
    private final SendMsgUseCase sendMsgUseCase;
    private final Action1<PollMsgBean> showLine = new Action1<PollMsgBean>() {
        @Override
        public void call(PollMsgBean msg) {
            if (view != null) view.onChatMessage(msg);
        }
    };
    private WsMsgService chatService;
    private LivingRoomInfo roomInfo;

    public StreamControlPresenter(StreamControlView view, FragmentActivity activity, LiveRoomDataRepository repository,
                                  UserCache userCache) {
        this.activity = activity;
        this.userCache = userCache;
        attachView(view);
        this.sendMsgUseCase = LiveRoomPresenter.roomSendUseCase(repository, new Func0<Integer>() {
            @Override
            public Integer call() {
                return roomInfo == null ? 0 : roomInfo.getRoomId();
            }
        }, showLine);
    }

    /** The host's room: its chat line is joined (once). */
    public void setRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo != null && roomInfo.getRoomId() > 0 && chatService == null) {
            chatService = SuipaiRoomPresenter.joinChat(activity, roomInfo.getRoomId(), userCache, showLine);
        }
    }

    /** The room as the user card reads it (its id and host). */
    public LiveRoomInfo getCardRoomInfo() {
        return SuipaiRoomPresenter.cardRoomInfo(roomInfo.getRoomId(), roomInfo);
    }

    /** isCommand: the line goes as a command; either way it is the host's chat line. */
    public void sendMessage(String msg, boolean isCommand) {
        if (TextUtils.isEmpty(msg) || roomInfo == null) return;
        addSubscription(LiveRoomPresenter.sendLine(sendMsgUseCase, roomInfo.getRoomId(), msg, new Action1<String>() {
            @Override
            public void call(String text) {
                if (view != null) view.showToast(text);
            }
        }));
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
