package com.selterel.tga.clean.suipaipush.stream.adapter;

import android.content.Context;

import com.selterel.basedomain.biz.live.CloseLiveUseCase;
import com.selterel.basedomain.biz.live.LinkMicRequest;
import com.selterel.basedomain.biz.live.LiveRequest;
import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.streamproxy.stream.resource.ResourceReleaser;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The camera live's server side: going live, link-mic state, ending it, fresh push addresses. It is
 * live from a successful start until the close request.
 */
public class StreamReporterImpl implements ResourceReleaser {

    private final PushStreamUseCase useCase;
    private final CompositeSubscription requests = new CompositeSubscription();
    private boolean live;

    public StreamReporterImpl(Context context, PushStreamUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void startLive(StartLiveEntity entity, final LiveRequest.LiveRoomCallback callback) {
        requests.add(useCase.startLive(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        if (info.getResult() == 1) {
                            live = true;
                            callback.onSuccess(info);
                        } else if (info.getResult() == PushStreamUseCase.RESULT_ALREADY_LIVE) {
                            callback.onAlreadyLive();
                        } else {
                            callback.onError(info.getResult(), null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(-1, e);
                    }
                }));
    }

    @Override
    public void requestLinkMic(int status, final LinkMicRequest.LinkMicRequestCallback callback) {
        requests.add(useCase.linkMic(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e);
                    }
                }));
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public void closeLive(int exitCode, CloseLiveUseCase.CloseLiveCallback callback) {
        live = false;
        new CloseLiveUseCase(useCase).execute(exitCode, callback);
    }

    @Override
    public Observable<String> getStatus() {
        return useCase.getPushUrl();
    }

    @Override
    public boolean isEnabled() {
        return live;
    }

    @Override
    public void release() {
        requests.clear();
    }
}
