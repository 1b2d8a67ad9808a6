/*
 * Drives periodic progress updates for a PlayerView. startTicker runs an IntervalUseCase whose
 * every tick is forwarded to the view's onProgress while the view is attached. onDestroy cancels
 * the ticker.
 */
package com.selterel.lzroom.game.playcontrol;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.usecase.IntervalUseCase;
import com.selterel.livearch.usecase.callback.IntervalCallback;
import com.selterel.livearch.usecase.request.IntervalRequest;
import com.selterel.livearch.view.MvpView;

public class GamePlayerPresenter extends BasePresenter<GamePlayerPresenter.PlayerView> {
    IntervalUseCase ticker;
    public GamePlayerPresenter(LifecycleRegistry lifecycle, PlayerView myView) {
        super(lifecycle, myView);

    }

    public void startTicker() {
        // The first call creates the ticker; later calls cancel the running one and reuse the same
        // instance.
        if (ticker == null) {
            ticker = new IntervalUseCase();
        } else {
            ticker.cancel();
        }
        if (ticker != null) {
            ticker.execute(new IntervalRequest(),
                    new IntervalCallback() {
                        @Override
                        public void onInterval(long aLong) {
                            // Ticks that arrive after the view detaches are dropped.
                            if (isViewAttached()) {
                                getView().onProgress(aLong);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ticker != null) {
            ticker.cancel();
        }
    }

    public interface PlayerView extends MvpView {

        /**
         * Receives the raw tick value from the interval use case.
         */
        void onProgress(long progress);

        interface ProgressListener {
            /**
             * Reports the current position and duration as the player returns them.
             */
            void onTimeUpdate(long progress, long duration);
        }
    }
}
