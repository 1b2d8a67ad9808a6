/*
 * Keeps content URIs for the SMS and combined MMS/SMS conversation providers together with a
 * Context to query them with.
 */
package com.mivaro.mobile.epa.kits.sms;

import android.content.Context;
import android.net.Uri;

import com.mivaro.mobile.epa.kits.AppContext;

@Deprecated
public class SMSParser {

    private static final Uri SMS_URI = Uri.parse("content://sms");

    private static final Uri MMS_SMS_CONVERSATIONS_URI = Uri.parse("content://mms-sms/conversations");

    private Context context;

    public SMSParser() {
        this(AppContext.getContext());
    }

    /**
     * A null context is replaced by AppContext.getContext(), which the no-argument constructor
     * also passes in.
     */
    public SMSParser(Context context) {
        this.context = context;
        if (context == null) {
            this.context = AppContext.getContext();
        }
    }

}
