package cn.calvavel.player.detection.netease.report;

/**
 * What the stream reports carry about the live in progress: its room and play ids, the user, the
 * pusher SDK and the kind of stream; filled by the start screen before the stream starts.
 */
public class ReportInfo {

    private static final ReportInfo instance = new ReportInfo();

    public int roomId;
    public int playId;
    public String uid;
    public String sdk_supplier;
    public String sdk_version;
    public int liveStreamType;
    public int liveSourceType;

    public static ReportInfo getInstance() {
        return instance;
    }
}
