package com.selterel.tga.clean.personal.pay;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.payment.OrderResult;
import com.selterel.payment.PayFactory;
import com.selterel.payment.PayHelper;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Loads the balance and the price list, and makes the recharge order for Alipay or WeChat Pay.
 * Only whole amounts from 1 to 99999 are ordered.
 */
public class PayPresenter extends MvpPresenter<PayView> {

    @Inject
    public PayPresenter(PayView view) {
        attachView(view);
    }

    public void loadUserInfo() {
        addSubscription(AccountCall.run(AccountApi.Client.get().walletInfo(), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                UserInfoBean user = new UserInfoBean();
                UserInfoProfilesBean profiles = new UserInfoProfilesBean();
                if (data != null && data.has("balance")) {
                    profiles.setUserbalance(data.get("balance").getAsString());
                }
                user.setProfiles(profiles);
                if (isViewAttached()) {
                    view.showUserInfo(user);
                    view.onUserInfoLoaded(user);
                }
            }
        }, (code, msg) -> {
            if (isViewAttached()) {
                view.onPayError(msg);
            }
        }));
    }

    public void loadPriceList() {
        addSubscription(AccountCall.run(AccountApi.Client.get().priceList(), new Action1<List<PriceInfo>>() {
            @Override
            public void call(List<PriceInfo> prices) {
                if (isViewAttached()) {
                    view.onPriceListLoaded(prices);
                    view.onPriceInfoLoaded(prices);
                }
            }
        }, (code, msg) -> {
            if (isViewAttached()) {
                view.onPriceListError();
            }
        }));
    }

    public void requestAliPayOrder(String amount) {
        requestOrder(amount, PayFactory.PAY_ALI);
    }

    public void requestWxPayOrder(String amount) {
        requestOrder(amount, PayFactory.PAY_WX);
    }

    private void requestOrder(String amount, final int payType) {
        if (PayHelper.isCanPayPayment(amount) != 1) {
            view.showPayError("充值金额必须为1到99999的整数");
            return;
        }
        String type = payType == PayFactory.PAY_ALI ? PayFactory.PAY_ALI_STR : PayFactory.PAY_WX_STR;
        addSubscription(AccountCall.run(AccountApi.Client.get().createTrade(amount, type), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                OrderResult order = new OrderResult();
                if (data != null && data.has("payInfo")) {
                    order.setOrderStr(data.get("payInfo").getAsString());
                }
                if (isViewAttached()) {
                    view.submitOrder(order, payType);
                }
            }
        }, (code, msg) -> {
            if (isViewAttached()) {
                view.showPayError(msg);
                view.onPayError(msg);
            }
        }));
    }
}
