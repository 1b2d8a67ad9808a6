/*
 * Downloads an APK from the URL given in the start intent, shows its progress in a custom
 * notification and, if the file passes its checks, opens the package installer. onStart only
 * begins the download when external storage is mounted. downloadApk posts the notification under
 * id 100 and hands the URL to Downloader, whose callbacks update, complete or cancel that same
 * notification. Before installApk runs, the file must exist, have a version code no lower than the
 * one in this app's meta-data, and carry this app's package name.
 */
package com.selterel.tga.component;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.calvavel.download.Downloader;
import cn.calvavel.download.callback.DownloadCallback;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.utils.android.AppMetaUtils;

import java.io.File;

public class AppUpgradeService extends Service {

    private String downloadUrl = null;
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private PendingIntent pendingIntent = null;
    /**
     * Time of the last notification refresh; it is set when the download starts, so the first
     * progress update can appear no sooner than two seconds later.
     */
    private long lastUpdateTime;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A missing extra leaves downloadUrl null, and it is passed to Downloader as it is.
        downloadUrl = intent.getStringExtra("downloadUrl");
        String sdState = Environment.getExternalStorageState();
        // Without mounted external storage nothing is downloaded and no message is shown.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            downloadApk();
        }
        super.onStart(intent, startId);
    }

    @SuppressWarnings("deprecation")
    private void downloadApk() {
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.upgrade_notification);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getApplication().getApplicationContext(),
                AppUpgradeService.class);
        pendingIntent = PendingIntent.getActivity(this, R.string.app_name, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.icon = R.drawable.icon;
        notification.tickerText = "下载中";
        notification.contentIntent = pendingIntent;
        notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
        notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
        // Cancelling id 100 first clears any notice left by an earlier run before the new one is
        // posted at 0%.
        notificationManager.cancel(100);
        notificationManager.notify(100, notification);
        lastUpdateTime = System.currentTimeMillis();

        Downloader.download(downloadUrl, new DownloadCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onProgress(int progress, long fileSize) {
                super.onProgress(progress, fileSize);

                // Refresh the notification at most every two seconds
                long currentTime = System.currentTimeMillis();
                // Example: with the last refresh at 0, an update at 1.5 s is dropped, and one at
                // 2.5 s redraws the bar and text and resets the clock.
                if (currentTime - lastUpdateTime > 2000) {
                    notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, progress, false);
                    notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, progress + "%");
                    notificationManager.notify(100, notification);

                    lastUpdateTime = currentTime;
                }
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);

                // Hiding the progress block leaves only the completion text, and the default sound
                // marks the finish.
                notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);

                notification.defaults = Notification.DEFAULT_SOUND;
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "下载完成");
                notificationManager.notify(100, notification);
                // All four checks must pass or the installer is not started and no message is
                // shown; the notification is cancelled below in either case.
                if (file.exists() && file.isFile() && AppUpgradeService.this.checkApkVersion(file.getPath())
                        && AppUpgradeService.this.isOwnPackageArchive(file.getPath())) {
                    Toast.makeText(getApplicationContext(), R.string.update_download_sucess, Toast.LENGTH_LONG).show();
                    installApk(file);
                }
                notificationManager.cancel(100);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                Toast.makeText(getApplicationContext(), R.string.update_download_fail, Toast.LENGTH_LONG).show();
                notificationManager.cancel(100);
            }
        });
    }

    /**
     * Reads the archive's versionCode and compares it with the versionCode string in this app's
     * meta-data, so an equal or higher archive passes: 12 against "11" or "12" is true, 10 is
     * false. An unreadable archive gives false, and any exception, such as a missing or
     * non-numeric meta-data value, is printed and also gives false.
     */
    public boolean checkApkVersion(String apkPath) {
        boolean result = false;
        try {
            PackageInfo info = getPackageManager().getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                int versionCode = info.versionCode;
                String version = (String) AppMetaUtils.getMetaData(App.getInstance()).get("versionCode");
                if (versionCode >= Integer.parseInt(version)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An update must carry this app's package name, so that the package installer
     * only accepts it when it is signed with the same certificate as the installed app.
     */
    private boolean isOwnPackageArchive(String apkPath) {
        // Flags 0 are enough because only the package name is read.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    public void installApk(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The activity is started from a service context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
