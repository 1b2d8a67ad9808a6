package com.selterel.tga.clean.personal.pay;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets the exchange password: an SMS code to the user's phone, its check (which gives a token),
 * then the password with that token.
 */
public class ResetExchangeXCoinPwdPresenter extends MvpPresenter<ResetExchangeXCoinPwdView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    public ResetExchangeXCoinPwdPresenter(ResetExchangeXCoinPwdView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getUser() {
        return userCache.getUser();
    }

    public void sendCode() {
        addSubscription(repository.sendExchangePwdCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    if (isViewAttached()) view.onSendCodeSuccess();
                }, throwable -> {
                    if (isViewAttached()) view.onSendCodeFailed();
                }));
    }

    public void verifyCode(String code) {
        addSubscription(repository.verifyExchangePwdCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (isViewAttached()) view.onVerifySuccess(token);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    ExchangePresenter.Refusal r = ExchangePresenter.refusal(throwable);
                    if (r != null) {
                        view.showError(r.code, r.msg);
                    } else {
                        view.showError(0, String.valueOf(throwable.getMessage()));
                    }
                }));
    }

    public void resetPwd(String pwd, String smsToken) {
        addSubscription(repository.resetExchangePwd(pwd, smsToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    if (isViewAttached()) view.onResetPwdSuccess();
                }, throwable -> {
                    if (isViewAttached()) view.onResetPwdFailed();
                }));
    }
}
