/*
 * Holds a chat type and two redirect strings, redirectTo and wssRedirectTo, through plain getters
 * and setters with no checks. All three start as 0 or null.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class WsAddEntity implements Serializable {

    public int getChatType() {
        return chatType;
    }
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    private int chatType;

    private String redirectTo;


    private String wssRedirectTo;

    public String getRedirectTo() {
        return redirectTo;
    }

    public void setRedirectTo(String redirectTo) {
        this.redirectTo = redirectTo;
    }

    public String getWssRedirectTo() {
        return wssRedirectTo;
    }

    public void setWssRedirectTo(String wssRedirectTo) {
        this.wssRedirectTo = wssRedirectTo;
    }
}
