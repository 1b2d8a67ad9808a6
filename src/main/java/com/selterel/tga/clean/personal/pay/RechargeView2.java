package com.selterel.tga.clean.personal.pay;

import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.RechargeUserEntity;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.pay.SuningPayOrderEntity;
import com.selterel.basedomain.entity.clean.pay.SuningPaySpecialOffersEntity;
import com.selterel.payment.OrderResult;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.snpay.sdk.model.PayResult;

import java.util.List;

/**
 * The recharge tab as RechargePresenter2 sees it: prices, the account recharged, the order made
 * for Alipay or WeChat Pay (the screen starts the channel), and the Suning order and its result.
 */
public interface RechargeView2 extends MvpView {

    void onPriceListLoaded(List<PriceInfo> priceInfoList);

    void onPriceListError();

    void onUserInfoLoaded(UserInfoBean userInfo);

    void submitOrder(OrderResult order, int payType);

    void onRechargeFailed(String msg);

    void onRechargeUserLoaded(RechargeUserEntity rechargeUserEntity);

    void onRechargeUserError();

    void onSuningOrderLoaded(SuningPayOrderEntity suningPayOrderEntity);

    void onCreateOrderFailed();

    void onSuningPayResult(PayResult payResult);

    void onSuningPayFailed();

    void onSpecialOffersLoaded(SuningPaySpecialOffersEntity suningPaySpecialOffersEntity);

    void onSpecialOffersFailed();
}
