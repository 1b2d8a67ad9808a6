package com.selterel.basedomain.account;

import com.selterel.basedomain.entity.UserInfoBean;

/**
 * Gives the signed-in user.
 */
public interface AccountHolder {
    UserInfoBean getUserInfo();
}
