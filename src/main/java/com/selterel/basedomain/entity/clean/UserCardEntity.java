package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.UserBean;

import java.io.Serializable;

/**
 * The answer for a user's card: the card (room, follow counts and status, grades) and the user.
 */
public class UserCardEntity implements Serializable {
    private UserCard data;

    public UserCard getData() {
        return data;
    }

    public void setData(UserCard data) {
        this.data = data;
    }
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
