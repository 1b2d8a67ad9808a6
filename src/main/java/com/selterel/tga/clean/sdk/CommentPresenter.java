package com.selterel.tga.clean.sdk;

import com.selterel.livecore.live.FlowCardInfo;
import com.selterel.livecore.live.FlowCardOnSubscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The player's flow-card query (livecore's flow-card lookup), answered on the main thread; cancel
 * drops the query in flight.
 */
public class CommentPresenter {

    private Disposable disposable;

    public void query(QueryRequest request, final CommentView view) {
        cancel();
        disposable = Observable.create(new FlowCardOnSubscribe(request.enable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlowCardInfo>() {
                    @Override
                    public void accept(FlowCardInfo cardInfo) {
                        view.onResult(cardInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onError(throwable);
                    }
                });
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static class QueryRequest {
        public boolean enable;
    }

    public interface CommentView {
        void onResult(FlowCardInfo cardInfo);

        void onError(Throwable throwable);
    }
}
