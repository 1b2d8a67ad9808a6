package hong.utils;

/** Bytes an app sent and received since boot, and its rates (bytes/s) since the last sample. */
public class TrafficInfo {

    private final String packageName;
    private final long totalUpload;
    private final long totalDownload;
    private final long uploadSpeed;
    private final long downloadSpeed;

    public TrafficInfo(String packageName, long totalUpload, long totalDownload, long uploadSpeed, long downloadSpeed) {
        this.packageName = packageName;
        this.totalUpload = totalUpload;
        this.totalDownload = totalDownload;
        this.uploadSpeed = uploadSpeed;
        this.downloadSpeed = downloadSpeed;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTotalUpload() {
        return totalUpload;
    }

    public long getTotalDownload() {
        return totalDownload;
    }

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }
}
