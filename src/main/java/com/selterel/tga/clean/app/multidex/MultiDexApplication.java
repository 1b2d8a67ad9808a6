/*
 * Application base that decides whether secondary dex files still need installing and coordinates
 * that step with LoadActivity. The SHA-1 digests of classes2.dex and classes3.dex are read from
 * the APK manifest and cached in shared preferences named after the app version. A cached value
 * that differs from the current one means the install has not finished. waitForDexInstall launches
 * LoadActivity while the app is in front and polls for up to about 20 seconds until the cached
 * value matches.
 */
package com.selterel.tga.clean.app.multidex;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selterel.tga.core.MdApplication;
import com.selterel.utils.android.LogUtil2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe: 分模块类，实现多dex的按模块入口
 */

public class MultiDexApplication extends MdApplication {

    /**
     * 判断缓存的dex摘要是否与当前安装包的一致
     */
    protected boolean isDexUpToDate(Context context){
        // Preferences file is named by the version name, so each version keeps its own cache;
        // MODE_MULTI_PROCESS lets this process read values committed by LoadActivity's process.
        return computeDexDigest(context).equals(
                context.getSharedPreferences(getVersionName(context),
                        Context.MODE_MULTI_PROCESS)
                        .getString("dex2-SHA1-Digest", ""));
    }

    /**
     * 检测虚拟机是否原生支持MultiDex
     */
    protected boolean isVmMultiDexCapable() {
        boolean isMultiDexCapable = false;
        String javaVmVersion = System.getProperty("java.vm.version");

        try {
            if (javaVmVersion != null) {
                Pattern versionPattern = Pattern
                        .compile("(\\d+)\\.(\\d+)(\\.\\d+)?");
                Matcher matcher = versionPattern.matcher(javaVmVersion);
                if (matcher.matches()) {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    // Example: "2.1.0" gives major 2, minor 1 and returns true; "1.6.0" returns
                    // false, and a string the pattern does not fully match, such as "2", also
                    // returns false.
                    isMultiDexCapable = major > 2 || major == 2 && minor >= 1;
                }
            }
        } catch (NumberFormatException e) {
        }

        return isMultiDexCapable;
    }

    /**
     * 检测当前应用是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)  return false;

        try {
            // Only the first returned task is checked; any exception from the lookup makes the
            // method return false.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(20);
            if (!taskList.isEmpty()) {
                ComponentName top = taskList.get(0).topActivity;
                if (top.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void defineModules() {

    }

    @Override
    public boolean isModuleEnabled() {
        // Modules are enabled only in the process named "com.selterel.tga".
        return isMainProcess(getApplicationContext());
    }

    /**
     * 判断是否在主进程
     */
    protected boolean isMainProcess(Context context) {
        LogUtil2.log(getCurrentProcessName(context), LogUtil2.sequence + 1);
        // If the process lookup fails the name is empty and this returns false.
        return TextUtils.equals(getCurrentProcessName(context), "com.selterel.tga");
    }

    /**
     * 计算Dex的Sha1值
     */
    protected String computeDexDigest(Context context) {
        String dexDigest = "";
        String dexPath = context.getApplicationInfo().sourceDir;
        JarFile jarfile = null;
        try {
            jarfile = new JarFile(dexPath);
            Manifest manifest = jarfile.getManifest();
            Map<String, Attributes> attrMap = manifest.getEntries();
            Attributes attributes = attrMap.get("classes2.dex");
            Attributes attributes2 = attrMap.get("classes3.dex");
            // Each entry's SHA1-Digest is the per-file hash recorded in the signed JAR manifest;
            // joining both makes a change in either file alter the result.
            dexDigest = (attributes == null ? "" : attributes.getValue("SHA1-Digest"))
                    + (attributes2 == null ? "" : attributes2.getValue("SHA1-Digest"));
        } catch (IOException e) {
            // On an IOException the digest keeps its empty initial value.
            e.printStackTrace();
        } finally {
            if (jarfile != null){
                try {
                    jarfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dexDigest;
    }

    private String getVersionName(Context context) {
        return PackageUtil.getPackageInfo(context).versionName;
    }

    public void saveDexDigest(Context context){
        // commit writes synchronously, so the value is stored before LoadActivity exits the
        // process.
        context.getSharedPreferences(getVersionName(context),
                Context.MODE_MULTI_PROCESS).edit()
                .putString("dex2-SHA1-Digest", computeDexDigest(context))
                .commit();

    }


    /**
     * describe: 获取进程名称
     * @return 当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();//获取当前进程ID
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) return "";

        try {
            // Scans running processes for this pid; no match or an exception gives the empty
            // string.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    // 启动加载MultiDex的页面
    public void startLoadActivity(Context context) {
        LogUtil2.info("启动新进程");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.selterel.tga",
                LoadActivity.class.getName()));
        // NEW_TASK is required when an activity is started from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void waitForDexInstall(Context context) {
        LogUtil2.info("进入等待安装");

        // When the app is in the background nothing is launched and the method returns at once.
        if (isAppForeground(context)) {
            startLoadActivity(context);

            long current = System.currentTimeMillis();
            // Polls every 200 ms and gives up after 20000 ms since launch even if the digest still
            // differs; an interrupt skips that sleep and re-checks at once.
            while (!isDexUpToDate(context)) {
                try {
                    LogUtil2.info("等待中。。。");
                    if (System.currentTimeMillis() - current < 20000) {
                        Thread.sleep(200);
                        continue;
                    }
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
