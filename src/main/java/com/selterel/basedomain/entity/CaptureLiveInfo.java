/*
 * Holds a live capture's status and message, user uid and avatar, room id, upstream and live URLs,
 * and stream type.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class CaptureLiveInfo implements Serializable {

    public int status;

    public String message;

    public String uid;

    public String avatar;

    public int roomId;

    public String upStreamUrl;

    public String liveUrl;

    public int liveStreamType;

}
