package com.selterel.lzutils.java.download.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads a url to a file on a background thread, reporting to a {@link DownloadListener} on
 * the main thread. The file is written under a temporary name and renamed when complete.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();

    protected DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Starts the download and returns its task id. */
    public int download(final String url, final String savePath, final DownloadListener listener) {
        final int taskId = ids.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadError error = transfer(taskId, url, savePath, listener);
                if (error != null) {
                    post(listener, taskId, error);
                }
            }
        });
        return taskId;
    }

    /** Runs the transfer; returns the error, or null when the file is complete. */
    DownloadError transfer(final int taskId, final String url, final String savePath, final DownloadListener listener) {
        HttpURLConnection conn = null;
        final File target = new File(savePath);
        File part = new File(savePath + ".part");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                return new DownloadError(DownloadErrorCode.HTTP, "HTTP " + status);
            }
            final long total = conn.getContentLengthLong();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPrepare(taskId, total);
                    listener.onStart(taskId, total);
                }
            });
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return new DownloadError(DownloadErrorCode.FILE, "cannot create " + dir);
            }
            long done = 0;
            long lastReport = 0;
            InputStream source = conn.getInputStream();
            boolean writing = true;
            try (InputStream in = source; OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                writing = false;
                while ((n = in.read(buffer)) != -1) {
                    writing = true;
                    out.write(buffer, 0, n);
                    writing = false;
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200 || done == total) {
                        lastReport = now;
                        final long d = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(taskId, d, total);
                            }
                        });
                    }
                }
                writing = true;
            } catch (IOException e) {
                part.delete();
                return new DownloadError(writing ? DownloadErrorCode.FILE : DownloadErrorCode.NETWORK, e.getMessage());
            }
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                part.delete();
                return new DownloadError(DownloadErrorCode.FILE, "cannot write " + target);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(taskId, target.getParent(), target.getName());
                    listener.onFinish(taskId, target.getPath(), url);
                }
            });
            return null;
        } catch (MalformedURLException | IllegalArgumentException e) {
            return new DownloadError(DownloadErrorCode.INVALID_URL, String.valueOf(url));
        } catch (IOException e) {
            return new DownloadError(DownloadErrorCode.NETWORK, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void post(final DownloadListener listener, final int taskId, final DownloadError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(taskId, error);
            }
        });
    }
}
