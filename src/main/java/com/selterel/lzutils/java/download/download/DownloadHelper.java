package com.selterel.lzutils.java.download.download;

import android.content.Context;

/** Downloads of advert files (see {@link DownloadManager}). */
public class DownloadHelper extends DownloadManager {

    private static DownloadHelper instance;

    private DownloadHelper() {
    }

    public static synchronized DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }
}
