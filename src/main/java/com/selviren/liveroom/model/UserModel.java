/*
 * Declares what the room code needs from the current user: login state, identity and profile text,
 * balances, levels, noble and pretty-number data, update hooks, stealth settings and encryption of
 * request content.
 */
package com.selviren.liveroom.model;

import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.RoomStealthy;

import java.util.Map;

public interface UserModel {
    public void updateUserInfo();

    /**
     * Takes the amount as a double while getUserbalance returns a String, so an implementation
     * must convert between the two forms.
     */
    public void updateUserBalance(double amount);

    public void updateUserNobleBalance(double amount);

    public boolean isLogin();

    public String getUid();

    public String getName();

    public String getNickName();

    public String getPhoneNum();

    public String getUserbalance();

    public String getUserbean();

    public String getAvatar();

    public String getUserNobleBalance();

    public int getUserLvl();

    public int getNobleLevel();

    public int getNotRealNobleLevel();

    public void updateUserLvl(int userLvl);

    public int getSingerLvl();

    public boolean isHide();

    public String encryptContent(Map<String, String> param);

    public void setStealthy(RoomStealthy stealthy);

    public int getVipType();

    public PrettyNumRecord getPrettyNum();

    public void updatePrettyNumRecord(PrettyNumRecord numRecord);

    public int getMsgReceiveStatus();
}
