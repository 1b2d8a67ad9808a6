package com.selterel.account.upgrade;

import com.selterel.account.base.mvp.MvpView2;

public interface UpdateAccountView extends MvpView2 {

    /** The upgrade request went out. */
    void sendVerCode();

    void onUpgradeFailed(String errorMsg);

    /** @param s the page that finishes the upgrade */
    void onUpgradeSuccess(String s);
}
