package com.selterel.tga.clean.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.selterel.tga.clean.app.App;
import com.selterel.utils.android.LogUtil2;

/**
 * Downloads a file an ad or guide offers (usually an app package) in the background, through
 * the system download manager, into the public downloads folder.
 */
public class AdResourceDownloader {

    public static long download(String url) {
        if (TextUtils.isEmpty(url) || App.getInstance() == null) return -1;
        try {
            Context context = App.getAppContext();
            Uri uri = Uri.parse(url);
            String name = uri.getLastPathSegment();
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                            TextUtils.isEmpty(name) ? "download" : name);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return manager == null ? -1 : manager.enqueue(request);
        } catch (RuntimeException e) {
            LogUtil2.error(e);
            return -1;
        }
    }
}
