/*
 * Runs submitted Runnables one at a time, in order, on one background thread behind a single
 * eagerly created instance; run and shutdown both lock that instance, and after shutdown the next
 * run builds a new executor.
 */
package com.selviren.liveroom.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description 线程池代理
 */
public class ThreadPoolManager {

    private static ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private ExecutorService mThreadPool;

    private ThreadPoolManager(){
        mThreadPool = Executors.newSingleThreadExecutor();
    }

    public synchronized void run(Runnable runnable){
        if(mThreadPool == null){
            mThreadPool = Executors.newSingleThreadExecutor();
        }
        mThreadPool.execute(runnable);
    }

    public synchronized void shutdown(){
        if(mThreadPool != null){
            // The task now running is interrupted and queued tasks are dropped.
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
    }

    public synchronized static ThreadPoolManager getInstance(){
        return INSTANCE;
    }
}
