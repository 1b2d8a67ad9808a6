package com.selterel.tga.clean.suipaipush;

import android.content.Context;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.facetoface.CreateLinkChannelEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The camera push screen's server side besides the stream: the face-to-face link state of the live
 * (linking, closed, timed out, failed) and the encoder choice.
 */
public class SuiPaiPushPresenter extends BasePresenter2<SuiPaiPushView> {

    /** Link states sent with live/linkmic. */
    static final int LINK_CLOSED = 0, LINK_ON = 1, LINK_TIMEOUT = 2, LINK_ERROR = 3;

    private final Context context;
    private final PushStreamUseCase useCase;
    private int roomId;
    private boolean linking;
    private boolean inBackground;

    public SuiPaiPushPresenter(SuiPaiPushView view, Context context, PushStreamUseCase useCase) {
        this.view = view;
        this.context = context;
        this.useCase = useCase;
    }

    /** Hardware encoding unless the user turned it off ("stream_hard_codec"). */
    public boolean isHardCodec() {
        return PreferenceHelper.getBoolean(context, "stream_hard_codec", true);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void onResume() {
        inBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
    }

    public void setLinking(boolean linking) {
        if (linking && !this.linking) {
            send(useCase.linkMic(LINK_ON), null);
        }
        this.linking = linking;
    }

    public boolean isLinking() {
        return linking;
    }

    /** The channel was left: the server hears the link ended, and a live left in the background ends. */
    public void onLinkLeft() {
        if (linking) {
            linking = false;
            send(useCase.linkMic(LINK_CLOSED), null);
        }
        if (inBackground && view != null) {
            view.stopLiveIfBackground();
        }
    }

    /** Closes the link on the server, then the screen leaves its channel. */
    public void closeLink() {
        send(useCase.linkMic(LINK_CLOSED), new Runnable() {
            @Override
            public void run() {
                linking = false;
                if (view != null) {
                    view.onLinkClosed();
                }
            }
        });
    }

    /** Another invitee: the current link closes first, then a channel for the new one is asked for. */
    public void switchLink(final UserInviteBean inviteBean, final int optPos) {
        send(useCase.linkMic(LINK_CLOSED), new Runnable() {
            @Override
            public void run() {
                linking = false;
                if (view != null) {
                    view.onLinkClosed();
                }
                EventBus.getDefault().post(new CreateLinkChannelEvent(inviteBean, optPos));
            }
        });
    }

    public void reportLinkTimeout() {
        send(useCase.linkMic(LINK_TIMEOUT), null);
    }

    /** type: -1 an engine error (code), 3 the connection was lost. */
    public void reportLinkError(int type, int code) {
        send(useCase.linkMic(LINK_ERROR), null);
    }

    private void send(Observable<LivingRoomInfo> request, final Runnable done) {
        addSubscription(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        if (done != null) {
                            done.run();
                        }
                    }
                }));
    }
}
