package com.selterel.tga.clean.auth;

import com.selterel.basedata.net.api.HostAuthApi;
import com.selterel.basedomain.entity.clean.common.Sesame;
import com.selterel.basedomain.entity.clean.common.UploadResult;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The identity check of an application: starts it for the user (sdkType 1: Zhima, else the Suning face
 * check) and asks its result by business number.
 */
public class ZhimaAuthPresenter extends BasePresenter2<ZhimaAuthView> {

    private final HostAuthApi api;

    public ZhimaAuthPresenter(ZhimaAuthView view, HostAuthApi api) {
        this.api = api;
        attachView(view);
    }

    public void requestAuth(String uid, int sdkType) {
        addSubscription(api.startAuth(uid, sdkType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Sesame>() {
                    @Override
                    public void call(Sesame sesame) {
                        if (isViewAttached()) view.onSesameResult(true, sesame);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) view.onSesameResult(false, null);
                    }
                }));
    }

    public void requestAuthResult(String bizNo, int sdkType) {
        addSubscription(api.getAuthResult(bizNo, sdkType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadResult>() {
                    @Override
                    public void call(UploadResult result) {
                        if (isViewAttached()) view.onUploadResult(true, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) view.onUploadResult(false, null);
                    }
                }));
    }
}
