/*
 * Carries AccountDetailActivity's page source in a Serializable ArgsData extra, keyed by that
 * activity's canonical class name. getArgs falls back to an empty ArgsData when the intent or
 * extra is missing, so bindPageSource then sets type to null.
 */
package com.selterel.tga.activity;

import android.content.Intent;

import java.io.Serializable;

public class QtAccountDetailActivity {
    private static final String argsKey = AccountDetailActivity.class.getCanonicalName();

    public static class ArgsData implements Serializable {
        private String pageSource;

        public ArgsData setPageSource(String pageSource) {
            this.pageSource = pageSource;
            return this;
        }

        public String getPageSource() {
            return pageSource;
        }
    }

    public static ArgsData getArgs(Intent intent) {
        return (intent != null && intent.getSerializableExtra(argsKey) != null ? (ArgsData) intent.getSerializableExtra(argsKey) : new ArgsData());
    }

    public static void bindPageSource(AccountDetailActivity activity) {
        if (activity != null) {
            activity.type = getArgs(activity.getIntent()).getPageSource();
        }
    }
}
