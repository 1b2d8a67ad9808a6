package com.selterel.basedata.entity;

import java.io.Serializable;

/**
 * A manager of a room and the role id (see Constants.Role).
 */
public class RoomManagerInfo implements Serializable {
    private int uid;
    private int roleId;
    private String username;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
