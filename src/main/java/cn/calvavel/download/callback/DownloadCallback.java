package cn.calvavel.download.callback;

import java.io.File;

/**
 * Progress of a Downloader job, reported on the main thread; override what you need.
 */
public class DownloadCallback {

    public void onStart() {
    }

    /** progress in percent (0-100) of fileSize bytes (-1 when the server gives no length). */
    public void onProgress(int progress, long fileSize) {
    }

    public void onSuccess(File file) {
    }

    public void onFailure() {
    }
}
