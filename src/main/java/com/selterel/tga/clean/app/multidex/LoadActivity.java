/*
 * Blank screen that installs secondary dex files on a worker thread, records their digest and then
 * ends its process. MultiDexApplication.startLoadActivity starts it, and waitForDexInstall polls
 * for the digest that onFinish saves.
 */
package com.selterel.tga.clean.app.multidex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.multidex.MultiDex;
import android.view.View;

/**
 * describe: 用来控制MultiDex的加载过程页面
 */

public class LoadActivity extends Activity implements MultiDexCallback{

    /**
     * Ensures the load thread starts only on the first onResume, not each time the screen returns
     * to the front.
     */
    boolean needsLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }

    /**
     * Empty body stops the back button from leaving while loading runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsLoad) {
            needsLoad = false;
            // 启动一个线程进行multidex加载
            new Thread(new LoadTask(this, this)).start();
        }
    }

    @Override
    public void onFinish() {
        // 缓存dex的SHA1值
        ((MultiDexApplication) getApplication()).saveDexDigest(getApplication());
        overridePendingTransition(0, 0);
        finish();
        // The digest is committed before exiting so the polling loop in waitForDexInstall sees the
        // dex as up to date; exit then ends this process.
        System.exit(0);
    }

    /**
     * 加载多个DEX的线程
     */
    static class LoadTask implements Runnable {

        private final Context appContext;
        private final MultiDexCallback callback;

        public LoadTask(Context appContext, MultiDexCallback callback) {
            if (appContext == null || callback == null) {
                throw new IllegalArgumentException("context == null || callback == null");
            }
            // Keeps only the application context, so the task holds no reference to the activity.
            this.appContext = appContext.getApplicationContext();
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onLoadStart();
            long current = System.currentTimeMillis();
            // Runs on the worker thread, and onFinish follows on that same thread once install
            // returns.
            MultiDex.install(appContext);
            callback.onFinish();
        }
    }

}
