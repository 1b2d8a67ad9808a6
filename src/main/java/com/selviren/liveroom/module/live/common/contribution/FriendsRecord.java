package com.selviren.liveroom.module.live.common.contribution;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A friend of the intimacy list.
 */
public class FriendsRecord extends BaseRecord {
    public String userID;
    public String nickname;
    public String avatar;
    public String grade;
    public String intimacy;
}
