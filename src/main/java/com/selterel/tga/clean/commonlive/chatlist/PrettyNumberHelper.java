package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.selterel.basedomain.entity.clean.common.PrettyNumber;
import com.selterel.tga.view.span.AndroidSpan;

/**
 * 聊天消息里用户名前的靓号，按靓号类型着色
 */
class PrettyNumberHelper {

    static void appendPrettyNumber(Context context, AndroidSpan span, PrettyNumber prettyNumber, String msgType) {
        if (prettyNumber == null || TextUtils.isEmpty(prettyNumber.getNumber())) {
            return;
        }
        String color = com.selterel.tga.clean.hometab.common.PrettyNumberHelper.getColor(prettyNumber.getType());
        span.appendForegroundColor(prettyNumber.getNumber() + " ", Color.parseColor(color));
    }
}
