package com.selterel.lzutils.java.download.download;

/**
 * Progress of one download, on the main thread. Both callback names of each step are called
 * (onPrepare and onStart, onComplete and onFinish), so a listener overrides the ones it needs.
 */
public interface DownloadListener {

    /** The transfer begins; {@code total} is the size in bytes, or -1 when unknown. */
    default void onPrepare(int taskId, long total) {
    }

    default void onStart(int taskId, long total) {
    }

    default void onProgress(int taskId, long downloaded, long total) {
    }

    default void onPause(int taskId, long downloaded, long total) {
    }

    default void onRestart(int taskId, long downloaded, long total) {
    }

    /** Done: the file {@code fileName} in the folder {@code saveDir}. */
    default void onComplete(int taskId, String saveDir, String fileName) {
    }

    /** Done: the file at {@code path}, fetched from {@code url}. */
    default void onFinish(int taskId, String path, String url) {
    }

    default void onCancel(int taskId) {
    }

    default void onError(int taskId, DownloadError error) {
    }
}
