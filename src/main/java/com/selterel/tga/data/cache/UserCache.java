package com.selterel.tga.data.cache;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.PrettyNumber;
import com.selterel.tga.data.entity.UserStealthly;

/**
 * Cache of the signed-in user's data (AccountCacheImpl keeps it in SharedPrefs).
 */
public interface UserCache extends AccountCache {

    void setMsgReceiveStatus2(int receiveStatus);

    void setLogin(Boolean islogin, String plu1d);

    void setCnzGuid(String cnzGuid);

    void setPluGuest(String pluGuest);

    void setSessionId(String sessionId);

    void setPluId(String pluId);

    void setLoginState(boolean loginState);

    void setPhoneNum(String phoneNum);

    void setSex(int sex);

    void setVip(int vipType, int expire);

    boolean hasPhoneNum();

    void setPluIdAndGuest(String pluid, String pluguest);

    void updateUserInfo(UserInfoBean userInfoBean);

    void clearUserInfo();

    void resetUserInfo();

    void setNextGetDragonPeasTime(long nextTime);

    void setCurrentGetDragonPeasTime(long currentTime);

    void setGetDragonPeasFrequency(int frequency);

    void setFirstGetDragonPeas(boolean firstGetDragonPeas);

    String getCookie();

    boolean isCurrentUser(String uid);

    void setStealthy2(UserStealthly stealthy);

    void setPrettyNumber(PrettyNumber prettyNumber);

    /**
     * Stores the given user as the signed-in one.
     */
    default void saveUserInfo(UserInfoBean userInfoBean) {
        updateUserInfo(userInfoBean);
    }

    default boolean hasBindPhone() {
        return isBindPhone();
    }

    /**
     * Forgets the signed-in user.
     */
    default void clear() {
        clearUserInfo();
    }
}
