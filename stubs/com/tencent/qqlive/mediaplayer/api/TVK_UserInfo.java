// Stand-in for the Tencent TVK player SDK's user info (not on Maven Central).
package com.tencent.qqlive.mediaplayer.api;

public class TVK_UserInfo {
    String loginCookie;
    String uin;

    public void setLoginCookie(String cookie) {
        loginCookie = cookie;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }
}
