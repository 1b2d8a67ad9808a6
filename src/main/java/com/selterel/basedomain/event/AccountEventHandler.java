/*
 * Contract for account events. Implementers register and remove update observers and receive login
 * success, phone number change, logout and login-complete calls. Each observer gets a single int
 * through update.
 */
package com.selterel.basedomain.event;

import com.selterel.basedomain.entity.UserInfoBean;

/**
 * 账号接口事件类
 */

public interface AccountEventHandler {
    void registerObserver(AccountUpdateObserver observer);

    void removeObserver(AccountUpdateObserver observer);

    void loginSuccess(UserInfoBean info);

    void updatePhoneNumber(String phoneNumber);

    void logout();

    void onLoginComplete();

    /**
     * 监听账户信息更新
     */
    interface AccountUpdateObserver {
        /**
         * 感兴趣更改
         *
         * @param isInterested
         */
        void update(int isInterested);
    }
}
