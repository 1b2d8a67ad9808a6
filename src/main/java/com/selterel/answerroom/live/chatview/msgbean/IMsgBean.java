/*
 * Contract for any chat entry: turn itself into styled text for one list row.
 */
package com.selterel.answerroom.live.chatview.msgbean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.io.Serializable;

public interface IMsgBean extends Serializable {

    SpannableStringBuilder createMsgSpan(Context context);

}
