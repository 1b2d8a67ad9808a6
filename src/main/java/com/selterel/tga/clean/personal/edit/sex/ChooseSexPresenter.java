package com.selterel.tga.clean.personal.edit.sex;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Changes the signed-in user's sex on the server (1 female, 2 male) and, once that is done, in the
 * user cache.
 */
public class ChooseSexPresenter extends MvpPresenter<ChooseSexView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    @Inject
    public ChooseSexPresenter(ChooseSexView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void selectSex(int sex) {
        addSubscription(repository.updateSex(sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object ignored) {
                        if (isViewAttached()) {
                            view.onSexUpdateSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onSexUpdateFailure();
                        }
                    }
                }));
    }

    public void saveSex(int sex) {
        userCache.setSex(sex);
    }
}
