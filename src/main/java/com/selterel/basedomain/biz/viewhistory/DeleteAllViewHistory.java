package com.selterel.basedomain.biz.viewhistory;

import com.selterel.basedomain.biz.base.BaseCallback;
import com.selterel.basedomain.biz.base.BaseParams;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.db.ViewHistory;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;

import rx.Observable;
import rx.Subscriber;

/**
 * Clears the whole viewing history.
 */
public class DeleteAllViewHistory extends BaseUseCase {

    public DeleteAllViewHistory(DbUtils dbUtils) {
        super(dbUtils);
    }

    @Override
    public Observable buildObservable(BaseParams params, BaseCallback callback) {
        return Observable.fromCallable(() -> {
            ((DbUtils) repository).delete(Selector.from(ViewHistory.class));
            return true;
        });
    }

    @Override
    public Subscriber buildSubscriber(BaseParams params, final BaseCallback callback) {
        return new Subscriber<Boolean>() {
            @Override
            public void onNext(Boolean done) {
                ((Listener) callback).onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ((Listener) callback).onFailure();
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    public static class Params extends BaseParams {
    }

    public interface Listener extends BaseCallback {
        void onSuccess();

        void onFailure();
    }
}
