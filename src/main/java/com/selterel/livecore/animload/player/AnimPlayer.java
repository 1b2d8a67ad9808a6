package com.selterel.livecore.animload.player;

import android.os.Handler;
import android.os.Looper;

import com.selterel.livecore.animload.AnimCallback2;
import com.selterel.livecore.animload.entity.AnimResult;
import com.selterel.livecore.animload.entity.GiftFrameAnim;
import com.selterel.livecore.animload.task.AnimTaskImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads frame animations off the main thread, one at a time, and tells the callback on the main
 * thread. Once released it tells nobody.
 */
public class AnimPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private AnimCallback2<GiftFrameAnim> callback;
    private volatile boolean released;

    public void setCallback(AnimCallback2<GiftFrameAnim> callback) {
        this.callback = callback;
    }

    public void load(AnimTaskImpl task) {
        load(task, callback);
    }

    public void load(final AnimTaskImpl task, final AnimCallback2<GiftFrameAnim> callback) {
        if (released || task == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AnimResult<GiftFrameAnim> result = null;
                Throwable error = null;
                try {
                    result = task.run();
                } catch (Throwable t) {
                    error = t;
                }
                final AnimResult<GiftFrameAnim> done = result;
                final Throwable failed = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released || callback == null) {
                            return;
                        }
                        if (failed != null) {
                            callback.onError(-1, failed);
                        } else {
                            callback.onSuccess(done);
                        }
                    }
                });
            }
        });
    }

    public void release() {
        released = true;
        callback = null;
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
