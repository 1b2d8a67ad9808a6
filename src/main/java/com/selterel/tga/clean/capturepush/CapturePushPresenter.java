package com.selterel.tga.clean.capturepush;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.capturepush.service.PushService;
import com.selterel.tga.clean.suipaipush.LinkStatePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The screen-capture live on the server: going live with the start page's parameters once the
 * capture is granted, the time on air, ending the live (the end page follows), a fresh push address
 * on reconnect, and the face-to-face link state (as the camera live's SuiPaiPushPresenter sends it).
 * The capture itself runs in the capture service, bound as the PushService when it is there.
 */
public class CapturePushPresenter extends LinkStatePresenter<CaptureCallback> {

    private PushService pushService;
    private Chronometer chronometer;
    private long startedAt;
    private boolean pushing;
    private boolean starting;
    private String pushUrl;
    private String recordId, startId;

    public CapturePushPresenter(CaptureCallback view, PushStreamUseCase useCase) {
        super(useCase);
        this.view = view;
    }

    public boolean isPushing() {
        return pushing;
    }

    /** @return the bound capture service, null while none runs */
    public PushService getPushService() {
        return pushService;
    }

    public void setPushService(PushService pushService) {
        this.pushService = pushService;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void bindChronometer(Chronometer chronometer) {
        this.chronometer = chronometer;
        if (pushing) {
            startChronometer();
        }
    }

    /** The capture is granted: the room goes live with what the start page stored. */
    public void startPushing() {
        StartLiveEntity entity = CapturePushState.getInstance().getStartLiveEntity();
        if (pushing || starting || entity == null) {
            return;
        }
        starting = true;
        // the capture starts first: its encoder sizes go into the start parameters
        if (pushService != null) {
            pushService.startRecording();
        }
        addSubscription(useCase.startLive(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        starting = false;
                        pushing = true;
                        CapturePushState.capturing = true;
                        pushUrl = info.getUpStreamUrl();
                        recordId = String.valueOf(info.getRoomId());
                        startId = String.valueOf(info.getBeginTime());
                        if (pushService != null) {
                            pushService.startLive(recordId, pushUrl, startId);
                        }
                        startedAt = SystemClock.elapsedRealtime();
                        startChronometer();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        starting = false;
                        if (view != null) {
                            view.onPushCallback(-10, null);
                        }
                    }
                }));
    }

    private void startChronometer() {
        if (chronometer != null) {
            chronometer.setBase(startedAt);
            chronometer.start();
        }
    }

    /**
     * exit: the host leaves, so the live ends and the end page follows; otherwise (the screen went
     * to the background) the capture goes on.
     */
    public void stopPushing(boolean exit, final boolean notify) {
        if (!exit || !pushing) {
            return;
        }
        close(new Action1<LivingRoomInfo>() {
            @Override
            public void call(LivingRoomInfo info) {
                if (notify && view != null) {
                    view.showLivingEnd(0, null, info);
                }
            }
        });
    }

    /** Seconds on air. */
    public int getDuration() {
        return startedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
    }

    /** The live is over for the screen: the server hears it unless it already did. */
    public void endLive(boolean notifyServer) {
        if (pushing && notifyServer) {
            close(null);
        }
        pushing = false;
        CapturePushState.capturing = false;
        if (chronometer != null) {
            chronometer.stop();
        }
        if (pushService != null) {
            pushService.stopRecording();
        }
    }

    private void close(final Action1<LivingRoomInfo> done) {
        pushing = false;
        CapturePushState.capturing = false;
        if (chronometer != null) {
            chronometer.stop();
        }
        addSubscription(useCase.closeLive(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        if (done != null) {
                            done.call(info);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (done != null) {
                            done.call(new LivingRoomInfo());
                        }
                    }
                }));
    }

    /** The push dropped: a fresh address the capture pushes to. */
    public void reconnect() {
        addSubscription(useCase.getPushUrl().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onResult(String url) {
                        pushUrl = url;
                        if (pushService != null && pushing) {
                            pushService.startLive(recordId, url, startId);
                        }
                    }
                }));
    }

    // ---- the face-to-face link ----

    public void startChannel(String channelKey, String channelName, String hostId) {
        linkOn();
    }

    public void onLinkTimeout() {
        send(useCase.linkMic(LINK_TIMEOUT), null);
    }

    /** Closes the link on the server, then the screen drops its preview. */
    public void closeLink() {
        closeLink(linkCancelled);
    }

    /** Another invitee: the current link closes first, then a channel for the new one is asked for. */
    public void createLink(UserInviteBean inviteBean, int optPos) {
        switchLink(inviteBean, optPos, linkCancelled);
    }

    private final Runnable linkCancelled = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.onLinkCancelled();
            }
        }
    };

    public void leaveChannel(String channelName) {
        linkLeft();
    }

    /** The preview was dragged; the capture service moves the remote view with it. */
    public void onMove(float fromX, float fromY) {
    }

    /** An interaction invite came in; the interaction dialog lists and answers it. */
    public void handleInvite(int inviteId, int hostInteractiveId, boolean again) {
    }

    /** A face-to-face interaction is on: the host waits for its invitee. */
    public void joinInteract(int hostInteractiveId) {
    }

    public void release() {
        if (chronometer != null) {
            chronometer.stop();
        }
        chronometer = null;
        pushService = null;
        onDestroy();
    }
}
