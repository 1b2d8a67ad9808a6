package com.selterel.tga.clean.personal.mypackage;

import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's package items for the package screen.
 */
public class MyPackagePresenter extends MvpPresenter<MyPackageView> {

    private final PersonalRepository repository;

    @Inject
    public MyPackagePresenter(MyPackageView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            view.showLoading(true);
        }
        addSubscription(repository.getMyPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MyPackageEntity>>() {
                    @Override
                    public void call(List<MyPackageEntity> packages) {
                        if (isViewAttached()) {
                            view.showPackages(packages, isRefresh);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showError(throwable, isRefresh);
                        }
                    }
                }));
    }
}
