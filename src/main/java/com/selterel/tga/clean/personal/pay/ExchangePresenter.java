package com.selterel.tga.clean.personal.pay;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;

import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Exchanges the signed-in user's xcoin for coins, behind its exchange password.
 */
public class ExchangePresenter extends MvpPresenter<ExchangeView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    public ExchangePresenter(ExchangeView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getUserInfo() {
        return userCache.getUserInfo();
    }

    public void loadInfo() {
        addSubscription(repository.getExchangeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (isViewAttached()) view.onInfoLoaded(info);
                }, throwable -> {
                    if (isViewAttached()) view.onGetInfoFailed();
                }));
    }

    /** Asks for the password when the user has set one, else stops the exchange. */
    public void checkPwd(long uid) {
        addSubscription(repository.isExchangePwdSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(set -> {
                    if (!isViewAttached()) return;
                    if (Boolean.TRUE.equals(set)) view.onPwdDialogNeeded(); else view.onExchangeCancelled();
                }, throwable -> {
                    if (isViewAttached()) view.onCheckPwdFailed();
                }));
    }

    public void exchange(String pwd, long num) {
        addSubscription(repository.exchangeXcoin(pwd, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ExchangeCoinEntity result) -> {
                    if (isViewAttached()) view.onExchangeSuccess(result);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    Refusal r = refusal(throwable);
                    if (r != null) {
                        view.onExchangeError(r.code, r.msg);
                    } else {
                        view.onExchangeFailed();
                    }
                }));
    }

    /**
     * A refusal's code and words, from its body {code, msg}; null when the throwable is no
     * HttpException, or its body is missing, not JSON or lacks a readable code or msg.
     */
    static Refusal refusal(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        try {
            JsonObject body = new Gson().fromJson(
                    ((HttpException) throwable).response().errorBody().charStream(), JsonObject.class);
            int code = body.get("code").getAsInt();
            String msg = body.get("msg").getAsString();
            return new Refusal(code, msg);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The server's code and words of a refusal. */
    static final class Refusal {
        final int code;
        final String msg;

        Refusal(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
