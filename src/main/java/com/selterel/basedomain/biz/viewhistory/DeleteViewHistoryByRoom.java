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
 * Removes one room's entries from the viewing history.
 */
public class DeleteViewHistoryByRoom extends BaseUseCase {

    public DeleteViewHistoryByRoom(DbUtils dbUtils) {
        super(dbUtils);
    }

    @Override
    public Observable buildObservable(BaseParams params, BaseCallback callback) {
        final Selector entries = entries(params);
        return Observable.fromCallable(() -> {
            ((DbUtils) repository).delete(entries);
            return true;
        });
    }

    /** The history entries this use case removes. */
    protected Selector entries(BaseParams params) {
        return Selector.from(ViewHistory.class).where("room_id", "=", ((Params) params).roomId);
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
        final String roomId;

        public Params(String roomId) {
            this.roomId = roomId;
        }
    }

    public interface Listener extends BaseCallback {
        void onSuccess();

        void onFailure();
    }
}
