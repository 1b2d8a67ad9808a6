/*
 * TextView for one IM message: setImMsg shows the content only for a valid message of type "text"
 * that has data, and leaves the current text unchanged in every other case.
 */
package com.selterel.tga.clean.personal.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.utils.android.LogUtil2;

/**
 * im消息txt
 */

public class IMTextView extends TextView {
    public IMTextView(Context context) {
        super(context);
    }

    public IMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An invalid bean, any other type or missing data leaves the text the view already held.
     */
    public void setImMsg(ImMessageBean bean) {
        if (bean == null || !bean.isValidMsg()) return;

        ImMessageBean.MsgBean msgBean = bean.getMsg();
        String imMsgType = msgBean.getType();
        LogUtil2.debug("IM type" + imMsgType);
        switch (imMsgType) {
            case "text":
                ImMessageBean.MsgBean.DataBean dataBean = msgBean.getData();
                if (dataBean != null) {
                    setText(dataBean.getContent  ());
                }
                break;
            default:
                break;
        }

    }
}
