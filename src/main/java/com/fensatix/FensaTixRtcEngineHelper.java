/*
 * Holds at most one worker thread and one cached render view, with thread setup and teardown
 * serialized by the helper's lock.
 */
package com.fensatix;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;

public class FensaTixRtcEngineHelper {

    private WorkThread mWorkerThread;

    private SurfaceView surfaceView;

    public synchronized void initWorkerThread(final Context context, final String appId, final int rtcEngineFactoryType, final String logFilePath) {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkThread(context, appId, rtcEngineFactoryType, logFilePath);
            mWorkerThread.start();
            // Blocks until the worker's handler exists, so calls made right after init can be
            // queued.
            mWorkerThread.waitForReady();
        }
    }

    public synchronized WorkThread getWorkerThread() {
        return mWorkerThread;
    }

    public synchronized void deInitWorkerThread() {
        mWorkerThread.exit();
        try {
            // exit() only queued the quit; join waits for the worker's cleanup to finish.
            mWorkerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Cleared so a later init starts a new thread.
        mWorkerThread = null;
    }

    public SurfaceView getRenderView(final Context context) {
        if(surfaceView == null) {
            if (context != null) {
                surfaceView = RtcEngine.CreateRendererView(context);
            }
        }
        return surfaceView;
    }
}
