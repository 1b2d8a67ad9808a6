/*
 * Holds the context it was built with, plus two constant tables: three join phrases and a two-row
 * integer position matrix.
 */
package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;

public class UserJoinMsgCreater {
    private Context context;

    public UserJoinMsgCreater(Context context) {
        this.context = context;
    }

    private final static String[] messages = {"进入直播间", "大驾光临", "驾到"};
    private final static int[][] positions = {{0, 35, 49}, {20, 35, 49}};
}
