/*
 * Runs background work on one shared thread pool and hands work to the Android main thread. The
 * pool wrapper is sized from the processor count during class initialization, but its
 * ThreadPoolExecutor is only built on the first execute call. Before that call, cancel has nothing
 * to act on.
 */
package com.selviren.liveroom.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 多线程工具类
 */
public class ThreadHelper {

    /**
     * 核心线程池大小
     */
    private static final int MAX_CORE_POOL_SIZE = 2;

    /**
     * 最大并发线程池大小
     */
    private static final int MAX_IMUN_POOL_SIZE = 5;

    /**
     * 最大保持活动时间
     */
    private static final int MAX_KEEP_ALIVE_TIME = 8000;

    /**
     * Assigned during class initialization, when the field is still null, so getThreadPool takes
     * its construction branch here.
     */
    private static ThreadPool mThreadPool = getThreadPool();

    private static Handler osHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            mThreadPool.executor(runnable);
        }
    }

    public static void cancel(Runnable runnable) {
        if (runnable != null) {
            mThreadPool.cancel(runnable);
        }
    }

    /**
     * On the main thread the runnable runs immediately and synchronously; from any other thread it
     * is posted to the main looper and runs later.
     */
    public static void ruuOnUiThread(Runnable runnable) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        }else{
            osHandler.post(runnable);
        }
    }

    public static boolean isRunOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static ThreadPool getThreadPool() {
        if (mThreadPool == null) {
            synchronized (ThreadHelper.class) {
                try {
                    int mProcesserCount = Runtime.getRuntime().availableProcessors();
                    // Twice the processor count minus two, capped at five and floored at one: 4
                    // processors give 6, capped to 5; 1 processor gives 0, raised to 1.
                    int maximumPoolSize = (mProcesserCount * 2) - 2;
                    if (maximumPoolSize > MAX_IMUN_POOL_SIZE) {
                        maximumPoolSize = MAX_IMUN_POOL_SIZE;
                    }
                    if (maximumPoolSize <= 0) {
                        maximumPoolSize = 1;
                    }
                    mThreadPool = new ThreadPool(MAX_CORE_POOL_SIZE, maximumPoolSize, MAX_KEEP_ALIVE_TIME);
                } catch (Exception e) {

                }
            }
        }
        return mThreadPool;
    }

    private final static class ThreadPool {

        private int maxCorePoolSize = 1;
        private int maximumPoolSize = 5;
        private int keepAliveTime = 8000;

        private ThreadPoolExecutor mServers;

        /**
         * A non-positive core size keeps the default of 1, and the core size is lowered so it
         * never exceeds the maximum: with a maximum of 1, the requested core of 2 becomes 1.
         */
        private ThreadPool(int maxCorePoolSize, int maximumPoolSize, int milliseconds) {
            if (maxCorePoolSize > 0) {
                this.maxCorePoolSize = maxCorePoolSize;
            }
            if (maximumPoolSize < this.maxCorePoolSize) {
                this.maxCorePoolSize = maximumPoolSize;
            }
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = milliseconds;
        }

        /**
         * Synchronized so that concurrent first calls create a single executor, which all later
         * tasks share.
         */
        private synchronized void executor(Runnable runnable) {
            if (mServers == null) {
                mServers = new ThreadPoolExecutor(maxCorePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            mServers.execute(runnable);
        }

        private void cancel(Runnable runnable) {
            if (mServers != null) {
                // Removes the task only while it is still waiting in the queue; a task that is
                // already running is not stopped, and the boolean result is ignored.
                mServers.remove(runnable);
            }
        }
    }

}
