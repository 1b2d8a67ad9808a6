/*
 * Holds one capture call's result: user, room and play ids, room text, status and message.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class CaptureApiResult implements Serializable{
    public String userId;

    public String roomId;

    public String playId;

    public String roomDesc;

    public int status;

    public String message;

}
