/*
 * Takes every message view behaviour unchanged from the base creator and only passes the context
 * through.
 */
package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;

public class SuipaiMsgCreater extends MsgViewCreater {
    public SuipaiMsgCreater(Context context) {
        super(context);
    }
}
