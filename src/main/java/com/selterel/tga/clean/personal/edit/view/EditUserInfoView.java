package com.selterel.tga.clean.personal.edit.view;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.base.mvp.StatusView;

/**
 * The profile editor as its presenter drives it.
 */
public interface EditUserInfoView extends StatusView {

    void showUserInfo(UserInfoBean data);

    void showToast(String msg);

    void gotoBindPhone();

    void gotoResetPassword(String mobile);

    void onLogoutSuccess();

    void showArea(String area);
}
