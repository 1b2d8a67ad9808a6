package com.selterel.tga.clean.personal.playremind;

import com.selterel.basedomain.entity.clean.SubscriptionResult;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Pages the signed-in user's subscriptions with their start-of-stream reminders, and turns the
 * reminders of all of them on or off. type and source are passed to the server as the screen gives
 * them.
 */
public class PlayRemindPresenter extends ListPresenter<PlayRemindView> {

    private final PersonalRepository repository;
    private int page;

    @Inject
    public PlayRemindPresenter(PlayRemindView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadData(boolean isRefresh) {
        requestRemindPage(isRefresh, String.valueOf(isRefresh ? 1 : page + 1), 1, 1);
    }

    public void requestRemindPage(final boolean isRefresh, final String pageNo, int type, int source) {
        addSubscription(repository.getRemindSubscriptions(pageNo, view.getPageSize(), type, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscriptionResult>() {
                    @Override
                    public void call(SubscriptionResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        page = Integer.parseInt(pageNo);
                        view.setHasMore(result != null && result.getData() != null && result.getData().size() >= view.getPageSize());
                        view.onSubscriptionResult(result, isRefresh);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onLoadError(null, throwable, !isRefresh);
                        }
                    }
                }));
    }

    public void switchAllRemind(boolean on, int type, int source) {
        addSubscription(repository.switchRemind(on ? 1 : 0, type, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object ignored) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onLoadError(null, throwable, true);
                            loadData(true);
                        }
                    }
                }));
    }
}
