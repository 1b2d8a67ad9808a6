package com.selterel.tga.clean.personal.pay;

import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The xcoin exchange tab as ExchangePresenter sees it.
 */
public interface ExchangeView extends MvpView {

    void onExchangeSuccess(ExchangeCoinEntity exchangeCoinEntity);

    void onExchangeFailed();

    void onExchangeError(int errCode, String errMsg);

    void onCheckPwdFailed();

    void onInfoLoaded(ExchangeCoinEntity exchangeCoinEntity);

    void onGetInfoFailed();

    /** No exchange password is set: the exchange stops here. */
    void onExchangeCancelled();

    /** A password is set: ask for it. */
    void onPwdDialogNeeded();
}
