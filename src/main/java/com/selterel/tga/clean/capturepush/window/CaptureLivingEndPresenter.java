package com.selterel.tga.clean.capturepush.window;

import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The screen-capture live's end page: keeps the ended broadcast as a replay.
 */
public class CaptureLivingEndPresenter extends BasePresenter2<CaptureLivingEndView> {

    /** Answers of live/savereplay. */
    static final int SAVED = 1, ALREADY_SAVED = -5;

    private final PushStreamUseCase useCase;

    public CaptureLivingEndPresenter(CaptureLivingEndView view, PushStreamUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    public void saveReplay(int roomId, String videoId) {
        if (view != null) {
            view.onSaveReplayStart();
        }
        addSubscription(useCase.saveReplay(roomId, videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        if (view == null) {
                            return;
                        }
                        if (info.getResult() == SAVED) {
                            view.onSaveReplaySuccess();
                        } else if (info.getResult() == ALREADY_SAVED) {
                            view.onReplayAlreadySaved();
                        } else {
                            view.onSaveReplayFailed(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onSaveReplayError(e);
                        }
                    }
                }));
    }
}
