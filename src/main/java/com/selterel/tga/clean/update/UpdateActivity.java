/*
 * Shows a dialog-style screen that offers an app update and, when accepted, downloads, checks and
 * installs the new APK. setupLayout copies the version info from the launch Intent before the
 * layout is set, and initData fills the texts and decides whether the update is forced. The update
 * button switches to a progress view and starts DownloadManager. When the download completes, the
 * archive must carry a version code no lower than the installed one, plus this app's package name
 * and signing certificates, before the system installer is opened.
 */
package com.selterel.tga.clean.update;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.java.download.download.DownloadError;
import com.selterel.lzutils.java.download.download.DownloadErrorCode;
import com.selterel.lzutils.java.download.download.DownloadListener;
import com.selterel.lzutils.java.download.download.DownloadManager;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.BackPressedListener;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.BuildInfoProvider;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.LogUtil2;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateActivity extends MvpActivity {
    /**
     * Written by QtUpdateActivity.bindArgs; a null value makes initData close the screen at once.
     */
    NewVersionInfo versionInfo;
    UpdatePresenter updatePresenter;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.tvIgone)
    TextView tvIgone;
    @BindView(R.id.dialogContent)
    LinearLayout dialogContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContent)
    AutoRelativeLayout progressContent;
    /**
     * While true, back presses are intercepted and touches outside do not close the screen.
     */
    boolean forceUpgrade = false;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public UpdatePresenter getPresenter() {
        return this.updatePresenter;
    }

    @Override
    protected void setupLayout() {
        // Must run before initData, which reads versionInfo.
        QtUpdateActivity.bindArgs(this);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_update);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (versionInfo == null) {
            finish();
            return;
        } else {
            if (!TextUtils.isEmpty(versionInfo.getVersion())) {
                tvVersion.setText(versionInfo.getVersion());
            }
            if (!TextUtils.isEmpty(versionInfo.getDescription())) {
                tvContent.setText(Html.fromHtml(versionInfo.getDescription()));
            }
            tvIgone.setText(Html.fromHtml("<u>下次再说</u>"));
        }
        // Anything other than the exact string "0", including null, counts as a forced update.
        forceUpgrade = !"0".equals(versionInfo.getForceupgrade());
        setBackPressedListener(new BackPressedListener() {
            @Override
            public boolean interceptBackPressed() {
                return forceUpgrade;
            }
        });
        // A forced update also hides the dismiss text below, leaving the update button as the only
        // way on.
        setFinishOnTouchOutside(!forceUpgrade);
        if(forceUpgrade){
            tvIgone.setVisibility(View.GONE);
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @OnClick(R.id.tvUpdate)
    public void update(View view) {
        try {
            dialogContent.setVisibility(View.GONE);
            progressContent.setVisibility(View.VISIBLE);
            // Once the download starts, outside touches are ignored, but clearing forceUpgrade
            // unblocks back because the listener reads that field.
            setFinishOnTouchOutside(false);
            forceUpgrade=false;
            String sdPath = ImageUtils.getExternalStoragePath(activity);
            if (sdPath == null) {
                DialogUtil.showMessage(activity, "没有SD卡");
                finish();
                return;
            }
            // The file is named after the version string; for example, version "2.3.1" gives
            // <sdPath>/2.3.1.apk.
            final String apkPath = sdPath + File.separator + versionInfo.getVersion() + ".apk";
            DownloadManager.getInstance(activity).download(versionInfo.getUrl(), apkPath, new DownloadListener() {
                @Override
                public void onPrepare(int taskId, long prepare) {

                }

                @Override
                public void onProgress(int taskId, long start, long end) {
                    // Bytes done times 100 over the total, computed in long before the cast; for
                    // example, 512 of 2048 gives 25.
                    int percent = (int) (start * 100 / end);
                    // Guards against the field having been cleared by unbind.
                    if (progressBar != null) {
                        progressBar.setProgress(percent);
                    }
                }

                @Override
                public void onRestart(int taskId, long start, long end) {
                    LogUtil2.debug(Thread.currentThread().getName() + "onRestart");
                }

                @Override
                public void onComplete(int taskId, String savePath, String fileName) {
                    File downFile = new File(savePath, fileName);
                    // The version check comes first, then the signature check, and a failure in
                    // either shows a message instead of installing.
                    if (isVersionNotOlder(downFile.getPath()) && downFile.exists()) {
                        if (isSignedAsInstalledApp(downFile.getPath())) {
                            DialogUtil.showMessage(activity, "下载完成");
                            installApk(downFile);
                        } else {
                            DialogUtil.showMessage(activity, "程序读取异常");
                        }
                    } else {
                        DialogUtil.showMessage(activity, "当前已是最新版本");
                    }
                    LogUtil2.debug(Thread.currentThread().getName() + "onComplete");
                    // The screen closes on every completion path, whether or not the installer was
                    // opened.
                    finish();


                }

                @Override
                public void onCancel(int taskId) {
                    LogUtil2.debug(Thread.currentThread().getName() + "onCancel");
                }

                @Override
                public void onError(int taskId, DownloadError error) {

                    // The message is looked up by error code, and the screen closes after any
                    // download error.
                    DialogUtil.showMessage(activity, DownloadErrorCode.ERROR_MESSAGES.get(error.getCode()));
                    finish();

                }
            });
        } catch (Exception e) {
                e.printStackTrace();
                // Any exception while starting the download closes the screen with a read-error
                // message.
                DialogUtil.showMessage(activity, "程序读取异常");
                finish();
            }
    }

    @OnClick(R.id.tvIgone)
    public void igone(View view) {
        finish();

    }

    /**
     * 验证最新版本是否低于已安装的版本
     *
     * @return true 最新版本大于等于已安装版本，false 相反
     */
    public boolean isVersionNotOlder(String apkFilePath) {
        // Returns false when the archive cannot be parsed or the installed version code cannot be
        // read. For example, archive versionCode 120 against installed 118 gives true, and equal
        // codes also give true.
        boolean isNotOlder = false;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                int currentVersion = packageInfo.versionCode;
                // The installed code comes from build info as a string and is parsed, so a
                // non-numeric value throws and is caught below.
                int oldVersion = Integer.parseInt((String) BuildInfoProvider.getBuildInfo(App.getInstance()).get("versionCode"));
                isNotOlder = currentVersion >= oldVersion ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNotOlder;
    }

    /**
     * Requires the archive to declare this app's package name and to carry signing certificates
     * equal to the installed app's. The certificates are compared as sets, so order and duplicates
     * do not matter. Missing data on either side, or any exception, yields false.
     */
    private boolean isSignedAsInstalledApp(String apkFilePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || installedInfo == null
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            Signature[] archiveSignatures = archiveInfo.signatures;
            Signature[] installedSignatures = installedInfo.signatures;
            if (archiveSignatures == null || installedSignatures == null
                    || archiveSignatures.length == 0 || installedSignatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveSignatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedSignatures)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void installApk(File pFile) {
        try {
            Uri uri = Uri.fromFile(pFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Required because the installer is started from the application context rather than
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // A failure to start the installer is only printed.
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
