package com.selterel.lzutils.java.download.download;

/** Why a download failed: one of the {@link DownloadErrorCode} codes and a detail message. */
public class DownloadError {

    private final int code;
    private final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
