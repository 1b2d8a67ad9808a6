package com.selterel.tga.clean.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selterel.tga.clean.app.App;
import com.selterel.utils.android.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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
            if (name != null) name = new File(name).getName();
            if (".".equals(name) || "..".equals(name)) name = null;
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

    /** Hears (on the main thread) that the file of url is on the device. */
    public interface DownloadCallback {
        void onDownloaded(String url, File file);
    }

    /**
     * Fetches url into the app's cache folder (a file already fetched is not fetched again), in the
     * background, and hands the file to the callback; a failed fetch calls nothing.
     */
    public static void download(final String url, final String folder, final DownloadCallback callback) {
        if (TextUtils.isEmpty(url) || App.getInstance() == null) return;
        final File dir = new File(App.getAppContext().getCacheDir(), folder);
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) name = new File(name).getName();
        if (".".equals(name) || "..".equals(name)) name = null;
        final File file = new File(dir, TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.exists()) {
                        dir.mkdirs();
                        File part = new File(dir, file.getName() + ".part");
                        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        if (!part.renameTo(file)) return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onDownloaded(url, file);
                        }
                    });
                } catch (Exception e) {
                    LogUtil2.error(e);
                }
            }
        }, "ad-download").start();
    }
}
