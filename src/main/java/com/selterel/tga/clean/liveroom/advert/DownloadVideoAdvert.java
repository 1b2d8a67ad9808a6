/*
 * Downloads a video advert into one cache subfolder that holds only the latest file. downloadVideo
 * pulls a file name with a video extension out of the URL and empties the folder. It then hands
 * the URL and target path to DownloadHelper. The listener hears only of success; progress and
 * errors are just logged.
 */
package com.selterel.tga.clean.liveroom.advert;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.livearch.viewmodel.LifecycleObject;
import com.selterel.lzutils.java.download.download.DownloadError;
import com.selterel.lzutils.java.download.download.DownloadHelper;
import com.selterel.lzutils.java.download.download.DownloadListener;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.LogUtil2;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载视频广告
 */

public class DownloadVideoAdvert extends LifecycleObject {

    /**
     * The alternatives are pasted into the regex group in extractFileName, so each one becomes an
     * accepted extension.
     */
    private final static String VIDEO_FORMAT = "avi|mp4|flv|m3u8";
    private Context context;
    private final String advertDir;

    public DownloadVideoAdvert(Context context) {
        super(context);
        this.context = context;
        advertDir = ImageUtils.getCacheDirPath(context) + File.separator + "room_advert" + File.separator;
    }

    public void downloadVideo(String url, final OnDownloadFinishListener listener) {
        // An empty URL, a missing context or a URL without a matching file name returns silently,
        // and the listener is never called.
        final String fileName = TextUtils.isEmpty(url) ? "" : extractFileName(url);
        if (TextUtils.isEmpty(url)|| context==null||TextUtils.isEmpty(fileName)) {
            return;
        }

        // Old files are deleted first because File.delete removes only empty directories. The
        // folder is then recreated by mkdirs, so any earlier advert file is gone before the new
        // download starts.
        File fileDir = new File(advertDir);
        File[] oldFiles = fileDir.listFiles();
        if (oldFiles != null) {
            for (File oldFile : oldFiles) {
                oldFile.delete();
            }
        }
        if (fileDir.exists())
            fileDir.delete();

        fileDir.mkdirs();
        final String savePath = advertDir + fileName;
        DownloadHelper.getInstance(context).download(url, savePath, new DownloadListener() {
            @Override
            public void onStart(int i, long j) {

            }

            @Override
            public void onProgress(int i, long j, long totalSize) {
                LogUtil2.log("正在下载......" + j + "totalSize --->" + totalSize);
            }

            @Override
            public void onPause(int i, long j, long l) {

            }

            @Override
            public void onFinish(int id, String path, String url) {
                if (listener != null) {
                    // Reports the path built here, not the path passed to the callback.
                    listener.onDownloaded(new File(savePath));
                }
            }

            @Override
            public void onCancel(int i) {

            }

            @Override
            public void onError(int i, DownloadError errorBean) {
                LogUtil2.log("error" + errorBean.getMessage());
            }
        });
    }


    /**
     * 从url中匹配出视频文件名，没有则返回空串
     */
    private String extractFileName(String url) {
        // Finds the first run of word characters followed by a dot and an extension. For
        // ".../ads/clip_01.mp4?t=3" it returns "clip_01.mp4". Because \w excludes '-',
        // "my-clip.mp4" yields only "clip.mp4".
        String verify = "[\\w]+[\\.](" + VIDEO_FORMAT + ")";
        final Pattern pattern = Pattern.compile(verify);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }


    public interface OnDownloadFinishListener {
        void onDownloaded(File videoFile);
    }
}
