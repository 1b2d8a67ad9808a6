package com.selterel.livecore.ws.report;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports how the room chat connection goes: one report per connect, disconnect and reconnect,
 * and on disconnect the number of chat and other messages received since the last report.
 */
public class ConnectReporter {

    private static final String TAG = "ConnectReporter";

    private int roomId;
    private int chatCount;
    private int otherCount;
    private final List<MsgReportData> reports = new ArrayList<>();

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public synchronized void onMessage(boolean isChat) {
        if (isChat) {
            chatCount++;
        } else {
            otherCount++;
        }
    }

    public void onConnected() {
        report(new MsgReportData(roomId, MsgReportData.TYPE_CONNECTED));
    }

    public synchronized void onDisconnected() {
        report(new MsgReportData(roomId, MsgReportData.TYPE_DISCONNECTED));
        MsgReportData stats = new MsgReportData(roomId, MsgReportData.TYPE_STATISTCS);
        stats.setCount_chat(chatCount);
        stats.setCount_other(otherCount);
        chatCount = 0;
        otherCount = 0;
        report(stats);
    }

    public void onReconnecting() {
        report(new MsgReportData(roomId, MsgReportData.TYPE_RECONNECT));
    }

    public synchronized List<MsgReportData> getReports() {
        return new ArrayList<>(reports);
    }

    private synchronized void report(MsgReportData data) {
        reports.add(data);
        Log.i(TAG, "room=" + data.getRoomid() + " type=" + data.getReportType()
                + " chat=" + data.getCount_chat() + " other=" + data.getCount_other());
    }
}
