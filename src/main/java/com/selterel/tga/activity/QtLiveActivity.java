/*
 * Carries a qt domain string to LiveActivity in a serialized ArgsData extra, keyed by
 * LiveActivity's canonical class name. parseArgs reads the extra back, or returns an empty
 * ArgsData whose domain is null, and bindQtDomain copies the domain into a LiveActivity's qtDomain
 * field.
 */
package com.selterel.tga.activity;

import android.content.Intent;

import java.io.Serializable;

/**
 * qt直播
 */

public class QtLiveActivity {

    private static final String argsExtraKey = LiveActivity.class.getCanonicalName();

    public static ArgsData parseArgs(Intent intent) {
        if (intent == null || intent.getSerializableExtra(argsExtraKey) == null) {
            return new ArgsData();
        } else {
            return (ArgsData) intent.getSerializableExtra(argsExtraKey);
        }
    }

    public static class ArgsData implements Serializable {

        private String qtDomain;

        /**
         * Returns this instance, so it can be chained right after the constructor.
         */
        public ArgsData setQtDomain(String qtDomain) {
            this.qtDomain = qtDomain;
            return this;
        }

        public String getQtDomain() {
            return qtDomain;
        }
    }

    public static void bindQtDomain(LiveActivity liveActivity) {
        if (liveActivity != null) {
            liveActivity.qtDomain = QtLiveActivity.parseArgs(liveActivity.getIntent()).getQtDomain();
        }
    }
}
