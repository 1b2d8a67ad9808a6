package com.selterel.tga.clean.personal.pay;

import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.payment.OrderResult;
import com.selterel.tga.clean.base.mvp.MvpView;

import java.util.List;

/**
 * The recharge screens: the price list and balance, and the order to pay. Each screen overrides
 * what it shows.
 */
public interface PayView extends MvpView {

    default void onPriceListLoaded(List<PriceInfo> priceInfos) {
    }

    default void onPriceListError() {
    }

    default void onPriceInfoLoaded(List<PriceInfo> infoList) {
    }

    default void showUserInfo(UserInfoBean userInfoBean) {
    }

    default void onUserInfoLoaded(UserInfoBean userInfoBean) {
    }

    default void onPayPageReady() {
    }

    /** The order is made; the screen starts the payment channel with it. */
    default void submitOrder(OrderResult orderResult, int payType) {
    }

    default void onPayResult(OrderResult orderResult, int payMethod) {
    }

    default void showPayError(String error) {
    }

    default void onPayError(String stage) {
    }
}
