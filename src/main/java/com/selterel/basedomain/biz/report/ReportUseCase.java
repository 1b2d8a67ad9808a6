package com.selterel.basedomain.biz.report;

import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a viewer's report about a room: its type (a reason such as abuse, or the player mode the
 * viewer switched to after bad playback, "HDFLV"/"SDFLV") and the room id. The answer comes back on
 * the main thread.
 */
public class ReportUseCase {

    private final HomeRepository repository;
    private Subscription subscription;

    public ReportUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    public void execute(String type, String roomId, final ReportContract.ReportCallback callback) {
        subscription = repository.report(type, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ReportContract.ReportResult>() {
                    @Override
                    public void onResult(ReportContract.ReportResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure();
                    }
                });
    }
}
