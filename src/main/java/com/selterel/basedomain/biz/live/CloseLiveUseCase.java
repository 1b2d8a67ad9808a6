package com.selterel.basedomain.biz.live;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Ends a live; the answer (its statistics) comes back on the main thread.
 */
public class CloseLiveUseCase {

    public interface CloseLiveCallback {
        void onSuccess(LivingRoomInfo result);

        void onError(Throwable e);
    }

    private final PushStreamUseCase useCase;
    private Subscription subscription;

    public CloseLiveUseCase(PushStreamUseCase useCase) {
        this.useCase = useCase;
    }

    public void execute(int exitCode, final CloseLiveCallback callback) {
        subscription = useCase.closeLive(exitCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    public void cancel() {
        if (subscription != null) subscription.unsubscribe();
    }
}
