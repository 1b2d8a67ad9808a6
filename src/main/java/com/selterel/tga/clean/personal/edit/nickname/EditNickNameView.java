package com.selterel.tga.clean.personal.edit.nickname;

import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.personal.edit.view.EditCallback;

/**
 * The nickname editor as its presenter answers it: the price of a change, and how saving went
 * (onSaveResult, status above 0 for saved).
 */
public interface EditNickNameView extends MvpView, EditCallback {

    void showPrice(int price);
}
