package com.selterel.tga.clean.personal.pay;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The recharge and exchange screen as RechargePresenter sees it.
 */
public interface RechargeView extends MvpView {

    void onRechargeFailed();

    /** The exchange needs a password the user has not set yet. */
    void onSetPasswordRequested();
}
