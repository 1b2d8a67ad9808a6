package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import com.selterel.basedomain.biz.SportHomeUseCase;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the sport tab (through SportHomeUseCase: its head, and its columns as the list) and reserves or cancels a host's matches: type 0
 * reserves, type 1 cancels. The server answers {code, tag, reservableNumber} or {code, msg}.
 */
public class CommentPresenter extends ListPresenter<EditPostPresenter> {

    private final SportHomeUseCase sportHomeUseCase;
    private final HomeRepository repository;

    public CommentPresenter(EditPostPresenter view, SportHomeUseCase sportHomeUseCase, HomeRepository repository) {
        this.sportHomeUseCase = sportHomeUseCase;
        this.repository = repository;
        attachView(view);
    }

    public void loadData() {
        if (view == null) return;
        sportHomeUseCase.execute(new BaseParam(), new SportHomeUseCase.Callback() {
            @Override
            public void onSuccess(SportHomeData data) {
                if (view != null) view.onSportHomeLoaded(data);
                // the columns below the head are the tab's list
                if (view != null && data != null && data.getColumn() != null) view.onDataLoaded(data.getColumn(), true);
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) view.onSportHomeLoaded(null);
            }
        });
    }

    public void reserve(final int type, String uid, final int position) {
        if (view == null) return;
        addSubscription(repository.reserveMatch(type, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onSafeNext(Object answer) {
                        if (view == null) return;
                        Map<?, ?> map = answer instanceof Map ? (Map<?, ?>) answer : null;
                        int code = map == null ? -1 : number(map.get("code"));
                        if (code == 0) {
                            if (type == 0) {
                                view.onReserveSuccess(position, number(map.get("tag")), number(map.get("reservableNumber")));
                            } else {
                                view.onCancelSuccess(position, number(map.get("tag")));
                            }
                        } else {
                            failed(map == null ? null : String.valueOf(map.get("msg")), code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e.getMessage(), -1);
                    }

                    private void failed(String message, int code) {
                        if (view == null) return;
                        if (type == 0) {
                            view.onReserveFailed(position, message);
                        } else {
                            view.onCancelFailed(message, code, position);
                        }
                    }
                }));
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDestroy() {
        sportHomeUseCase.unsubscribe();
        super.onDestroy();
    }
}
