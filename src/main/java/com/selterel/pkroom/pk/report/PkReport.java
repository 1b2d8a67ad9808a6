package com.selterel.pkroom.pk.report;

import android.util.Log;

/** PK usage events of a room, written to the log under "PkReport". */
public final class PkReport {

    public enum PkEvent {
        PK_ENTRY, PK_INVITE, PK_ACCEPT, PK_REJECT
    }

    private PkReport() {
    }

    public static void report(String roomId, PkEvent event, String extra) {
        Log.i("PkReport", "room " + roomId + " " + event + " " + extra);
    }
}
