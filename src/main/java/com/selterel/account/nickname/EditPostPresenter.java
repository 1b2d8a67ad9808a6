package com.selterel.account.nickname;

import com.selterel.account.base.mvp.MvpView2;

/**
 * The nickname page as its presenter drives it.
 */
public interface EditPostPresenter extends MvpView2 {

    void showLoading();

    void hideLoading();

    /** Shows the tip and closes the page. */
    void showError(String msg);

    /** Shows the tip and keeps the page open. */
    void onErrorMessage(String error);
}
