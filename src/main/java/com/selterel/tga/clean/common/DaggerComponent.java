package com.selterel.tga.clean.common;

import android.app.Activity;
import android.text.TextUtils;

import com.selterel.coreviews.dialog.DialogHelper;

/**
 * The progress dialog a page shows while a request runs: the message (a string resource), or the
 * given text when there is one.
 */
public class DaggerComponent {

    public void show(Activity activity, String text, int messageId) {
        DialogHelper.showLoading(activity, TextUtils.isEmpty(text) ? activity.getString(messageId) : text, false);
    }

    public void dismiss() {
        DialogHelper.dismissLoading();
    }
}
