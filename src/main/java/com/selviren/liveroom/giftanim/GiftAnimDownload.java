package com.selviren.liveroom.giftanim;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.selviren.liveroom.base.utils.FileUtil;
import com.selviren.liveroom.record.ComGiftAnimRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches gift animations: a zip per animation is downloaded into the animation folder and
 * unpacked under its name (kept for later use). The frames of a frame animation are played in file
 * name order, FRAME_MS each.
 */
public class GiftAnimDownload {

    public interface ComGiftAnimCallback {
        /**
         * The loaded animation, or null when it could not be had. Called on a background thread.
         */
        void result(ComGiftAnimRecord giftAnim);
    }

    public interface DownloadCallback {
        void onProgress(float progress);

        void onSucess(String unzipPath);

        void onError(String errorMsg);
    }

    static final int FRAME_MS = 100;

    private static final GiftAnimDownload INSTANCE = new GiftAnimDownload();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, ComGiftAnimRecord> cache = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> zipLocks = new ConcurrentHashMap<>();

    private Object lockFor(String dirName) {
        Object lock = new Object();
        Object prev = zipLocks.putIfAbsent(dirName, lock);
        return prev != null ? prev : lock;
    }

    public static GiftAnimDownload getInstance() {
        return INSTANCE;
    }

    /**
     * The frame animation named {@code name} (downloaded from {@code url} when not on disk yet).
     */
    public void getGiftAnimDrawable(final Context context, final String url, final String name, final ComGiftAnimCallback callback) {
        ComGiftAnimRecord cached = TextUtils.isEmpty(name) ? null : cache.get(name);
        if (cached != null) {
            callback.result(cached);
            return;
        }
        downloadAnimZipFile(context, url, name, new DownloadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSucess(final String unzipPath) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ComGiftAnimRecord record = loadFrames(context, unzipPath);
                        if (record != null) {
                            cache.put(name, record);
                        }
                        callback.result(record);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                callback.result(null);
            }
        });
    }

    /**
     * Makes sure the animation {@code dirName} is unpacked on disk, downloading {@code url} if not;
     * the callback gets the folder it was unpacked into.
     */
    public void downloadAnimZipFile(final Context context, final String url, final String dirName, final DownloadCallback callback) {
        if (TextUtils.isEmpty(dirName)) {
            callback.onError("no animation name");
            return;
        }
        final String unzipDir = FileUtil.getAnimUnZipPath(context) + File.separator + dirName;
        if (FileUtil.isAnimFileExist(context, dirName)) {
            callback.onSucess(unzipDir);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            callback.onError("no animation url");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lockFor(dirName)) {
                    if (FileUtil.isAnimFileExist(context, dirName)) {
                        callback.onSucess(unzipDir);
                        return;
                    }
                    File zip = new File(FileUtil.getAnimZipPath(context), dirName + ".zip");
                    try {
                        download(url, zip, callback);
                        if (!FileUtil.unzipFile(zip.getAbsolutePath(), unzipDir)) {
                            callback.onError("unzip failed");
                            return;
                        }
                        callback.onSucess(unzipDir);
                    } catch (IOException e) {
                        callback.onError(String.valueOf(e.getMessage()));
                    } finally {
                        zip.delete();
                    }
                }
            }
        });
    }

    private static void download(String url, File target, DownloadCallback callback) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        callback.onProgress((float) done / total);
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private static ComGiftAnimRecord loadFrames(Context context, String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        AnimationDrawable anim = new AnimationDrawable();
        for (File f : files) {
            Bitmap bitmap = f.isFile() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
            if (bitmap != null) {
                anim.addFrame(new BitmapDrawable(context.getResources(), bitmap), FRAME_MS);
            }
        }
        if (anim.getNumberOfFrames() == 0) {
            return null;
        }
        ComGiftAnimRecord record = new ComGiftAnimRecord();
        record.setAnimDrawable(anim);
        return record;
    }
}
