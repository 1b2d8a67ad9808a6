/*
 * Holds a uid String and stealth info, both fixed by the constructor because no setters exist.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class UserInfoRecord extends BaseRecord{

    private String uid; //用户id

    public String getUid() {
        return uid;
    }

    /**隐身信息**/
    private RoomStealthy mStealthy;

    public UserInfoRecord(String uid, RoomStealthy mStealthy) {
        this.uid = uid;
        this.mStealthy = mStealthy;
    }

    public RoomStealthy getStealthyInfo(){
        return mStealthy;
    }

    /**
     * 获取uid的整型值
     * uid不一定是纯数字，在这情况下返回0，不做异常处理
     */
    public int getIntegerUid() {
        // null, "" or "u12" give 0, and "007" gives 7; a digit string above 2147483647, such as
        // "3000000000", passes the match and Integer.valueOf throws NumberFormatException.
        return uid != null && uid.matches("\\d+") ? Integer.valueOf(uid) : 0;
    }
}
