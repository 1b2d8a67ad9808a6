package com.selterel.tga.clean.hometab.mylive;

import com.selterel.basedomain.entity.clean.MyLiveBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.LogUtil2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a host's room card: name, photo, income, subscribers, introduction.
 */
public class MyLivePresenter extends BasePresenter2<MyLiveView> {

    private final PersonalRepository repository;

    public MyLivePresenter(MyLiveView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** The user's own room is the one on the user's card. */
    public void loadLiveInfo(String uid) {
        addSubscription(repository.getUserCard(uid)
                .flatMap(card -> repository.getMyLiveInfo(card.getRoomId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyLiveBean>() {
                    @Override
                    public void call(MyLiveBean bean) {
                        if (isViewAttached()) view.onDataLoaded(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.showError();
                    }
                }));
    }
}
