package cn.calvavel.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.calvavel.download.callback.DownloadCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file on a background thread into the temporary folder (named after the last part of
 * its address) and tells the callback on the main thread.
 */
public class Downloader {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void download(final String url, final DownloadCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = fetch(url, callback);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) callback.onSuccess(file);
                        else callback.onFailure();
                    }
                });
            }
        }, "downloader").start();
    }

    private static File fetch(String url, final DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) return null;
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) name = new File(name).getName();
        if (".".equals(name) || "..".equals(name)) name = null;
        File file = new File(System.getProperty("java.io.tmpdir"), TextUtils.isEmpty(name) ? "download" : name);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return null;
            final long length = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(percent, length);
                            }
                        });
                    }
                }
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
