package com.selterel.tga.clean.personal.pay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.RechargeUserEntity;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.pay.SuningPayOrderEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.payment.OrderResult;
import com.selterel.payment.PayFactory;
import com.selterel.payment.PayHelper;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.snpay.sdk.app.PayTask;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The recharge tab's work: the signed-in user and balance, the price list, looking up another
 * account to recharge, and the recharge orders (Alipay, WeChat Pay, Suning).
 */
public class RechargePresenter2 extends MvpPresenter<RechargeView2> {

    static final String PAY_SUNING_STR = "suning";

    private final PersonalRepository repository;
    private final UserCache userCache;

    public RechargePresenter2(RechargeView2 view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getUserInfo() {
        return userCache.getUserInfo();
    }

    /** The signed-in user with the balance of its wallet. */
    public void loadUserInfo() {
        addSubscription(AccountCall.run(AccountApi.Client.get().walletInfo(), data -> {
            UserInfoBean user = userCache.getUserInfo();
            if (user.getProfiles() == null) user.setProfiles(new UserInfoProfilesBean());
            if (data != null && data.has("balance")) {
                user.getProfiles().setUserbalance(data.get("balance").getAsString());
            }
            userCache.saveUserInfo(user);
            if (isViewAttached()) view.onUserInfoLoaded(user);
        }, (code, msg) -> {
            if (isViewAttached()) view.onRechargeFailed(msg);
        }));
    }

    public void refreshUserBalance() {
        loadUserInfo();
    }

    public void loadPriceList() {
        addSubscription(AccountCall.run(AccountApi.Client.get().priceList(), (List<PriceInfo> prices) -> {
            if (isViewAttached()) view.onPriceListLoaded(prices);
        }, (code, msg) -> {
            if (isViewAttached()) view.onPriceListError();
        }));
    }

    /** No Suning offer is served: the plain Suning label stays. */
    public void loadSpecialOffers() {
        if (isViewAttached()) view.onSpecialOffersFailed();
    }

    /** Looks up the account (its uid) to recharge for. */
    public void searchRechargeUser(String account) {
        addSubscription(repository.getUserCard(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserCard card) -> {
                    RechargeUserEntity user = new RechargeUserEntity();
                    user.setUid(card.getUserId());
                    user.setUsername(card.getUserName());
                    user.setAvatar(card.getAvatar());
                    if (isViewAttached()) view.onRechargeUserLoaded(user);
                }, throwable -> {
                    if (isViewAttached()) view.onRechargeUserError();
                }));
    }

    public void requestAliPayOrder(String amount, String account) {
        requestOrder(amount, PayFactory.PAY_ALI);
    }

    public void requestWeChatOrder(String amount, String account) {
        requestOrder(amount, PayFactory.PAY_WX);
    }

    private void requestOrder(String amount, final int payType) {
        if (PayHelper.isCanPayPayment(amount) != 1) {
            view.onRechargeFailed("充值金额必须为1到99999的整数");
            return;
        }
        String type = payType == PayFactory.PAY_ALI ? PayFactory.PAY_ALI_STR : PayFactory.PAY_WX_STR;
        addSubscription(AccountCall.run(AccountApi.Client.get().createTrade(amount, type), (JsonObject data) -> {
            OrderResult order = new OrderResult();
            if (data != null && data.has("payInfo")) {
                order.setOrderStr(data.get("payInfo").getAsString());
            }
            if (isViewAttached()) view.submitOrder(order, payType);
        }, (code, msg) -> {
            if (isViewAttached()) view.onRechargeFailed(msg);
        }));
    }

    /** A Suning order: code 200 with the pay address in data. */
    public void createSuningOrder(int uid, int amount) {
        addSubscription(AccountCall.run(AccountApi.Client.get().createTrade(String.valueOf(amount), PAY_SUNING_STR), (JsonObject data) -> {
            SuningPayOrderEntity order = new SuningPayOrderEntity();
            order.setCode(200);
            order.setData(data != null && data.has("payInfo") ? data.get("payInfo").getAsString() : null);
            if (isViewAttached()) view.onSuningOrderLoaded(order);
        }, (code, msg) -> {
            if (isViewAttached()) view.onCreateOrderFailed();
        }));
    }

    /** Pays the Suning order at url in the Suning SDK (off the main thread) and hands back its result. */
    public void startSuningPay(final Activity activity, final String url) {
        addSubscription(Observable.fromCallable(() -> new PayTask(activity).pay(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) view.onSuningPayResult(result);
                }, throwable -> {
                    if (isViewAttached()) view.onSuningPayFailed();
                }));
    }
}
