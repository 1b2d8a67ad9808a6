package com.selterel.tga.clean.liveroom.host;

/**
 * What the host tab's head shows of the host's card.
 */
public class HostUserInfo {
    public int sex;
    public int vipType;
    public int nobleLevel;
    public boolean sportVip;
    /** The day number the room's clock-in is for. */
    public int signInDay;
}
