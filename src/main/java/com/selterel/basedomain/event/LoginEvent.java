package com.selterel.basedomain.event;

import com.selterel.basedomain.entity.UserInfoBean;
import java.io.Serializable;

/**
 * Posted on the event bus when the sign-in state changes: type 0 signed in, 1 signed out; userInfoBean is the user then.
 */
public class LoginEvent implements Serializable {
    private int type;
    private UserInfoBean userInfoBean;

    public LoginEvent() {
    }

    public LoginEvent(int type) {
        this.type = type;
    }

    public LoginEvent(int type, UserInfoBean userInfoBean) {
        this.type = type;
        this.userInfoBean = userInfoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
