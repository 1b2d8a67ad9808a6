package com.selterel.basedomain.biz.viewhistory;

import com.selterel.basedomain.biz.base.BaseCallback;
import com.selterel.basedomain.biz.base.BaseParams;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.db.ViewHistory;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The stored viewing history, newest first; a failed read counts as empty.
 */
public class ViewHistoryList extends BaseUseCase {

    public ViewHistoryList(DbUtils dbUtils) {
        super(dbUtils);
    }

    public void execute(Listener listener) {
        execute(new BaseParams(), listener);
    }

    @Override
    public Observable buildObservable(BaseParams params, BaseCallback callback) {
        return Observable.fromCallable(() -> ((DbUtils) repository).<ViewHistory>findAll(
                Selector.from(ViewHistory.class).orderBy("time", true)));
    }

    @Override
    public Subscriber buildSubscriber(BaseParams params, final BaseCallback callback) {
        return new Subscriber<List<ViewHistory>>() {
            @Override
            public void onNext(List<ViewHistory> histories) {
                if (histories == null || histories.isEmpty()) {
                    ((Listener) callback).onEmpty();
                } else {
                    ((Listener) callback).onLoaded(histories);
                }
            }

            @Override
            public void onError(Throwable e) {
                ((Listener) callback).onEmpty();
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    public interface Listener extends BaseCallback {
        void onLoaded(List<ViewHistory> viewHistories);

        void onEmpty();
    }
}
