package com.selterel.tga.clean.suipaipush;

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
 * A push screen's face-to-face link state on the server (live/linkmic: linking, closed, timed out,
 * failed), as the camera live and the screen-capture live send it.
 */
public abstract class LinkStatePresenter<V> extends BasePresenter2<V> {

    /** Link states sent with live/linkmic. */
    public static final int LINK_CLOSED = 0, LINK_ON = 1, LINK_TIMEOUT = 2, LINK_ERROR = 3;

    protected final PushStreamUseCase useCase;
    protected boolean linking;

    protected LinkStatePresenter(PushStreamUseCase useCase) {
        this.useCase = useCase;
    }

    /** The link is on: the server hears it once. */
    protected void linkOn() {
        if (!linking) {
            linking = true;
            send(useCase.linkMic(LINK_ON), null);
        }
    }

    /** The link ended here: the server hears it closed, if one was on. */
    protected void linkLeft() {
        if (linking) {
            linking = false;
            send(useCase.linkMic(LINK_CLOSED), null);
        }
    }

    /** Closes the link on the server, then [closed] runs (the screen drops its link). */
    protected void closeLink(final Runnable closed) {
        send(useCase.linkMic(LINK_CLOSED), new Runnable() {
            @Override
            public void run() {
                linking = false;
                closed.run();
            }
        });
    }

    /** Another invitee: the current link closes first, then a channel for the new one is asked for. */
    protected void switchLink(final UserInviteBean inviteBean, final int optPos, final Runnable closed) {
        closeLink(new Runnable() {
            @Override
            public void run() {
                closed.run();
                EventBus.getDefault().post(new CreateLinkChannelEvent(inviteBean, optPos));
            }
        });
    }

    protected void send(Observable<LivingRoomInfo> request, final Runnable done) {
        addSubscription(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        if (done != null) {
                            done.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (done != null) {
                            done.run();
                        }
                    }
                }));
    }
}
