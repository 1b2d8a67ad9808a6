/*
 * Wraps an UploadManager for photo uploads to a fixed app id and bucket. uploadImg builds a
 * PhotoUploadTask signed with the caller's UploadSignInfo, reports start on the caller's thread,
 * queues the task and returns its id for later use with cancelTask. Upload callbacks are re-posted
 * through a main-looper Handler before they reach the UploadListener. getInstance lazily creates
 * one shared instance with double-checked locking, although the public constructor can also build
 * separate instances.
 */
package com.selterel.tga.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selterel.basedomain.biz.GetUploadSignUseCase;
import com.selterel.basedomain.entity.clean.UploadSignInfo;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import javax.inject.Inject;

public class QcloudManager {

    public static final String APP_ID = "10001812";
    public static final String BUCKET = "plures";
    public static final String PERSISTENCE_ID = "PLU_PIC_ID";

    public static final int ERROR_GET_SIGN = 1000;

    private static final String TAG = QcloudManager.class.getName();
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile QcloudManager qcloudManager;

    @Inject
    GetUploadSignUseCase getUploadSignUseCase;

    private UploadManager mFileUploadManager;
    private Context context;
    /**
     * Holds only the most recent task; each uploadImg call replaces it.
     */
    private PhotoUploadTask imgUploadTask;

    private Handler handler;

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static QcloudManager getInstance(Context context) {
        if (qcloudManager == null) {
            synchronized (QcloudManager.class) {
                if (qcloudManager == null) {
                    qcloudManager = new QcloudManager(context);
                }
            }
        }
        return qcloudManager;
    }

    public QcloudManager(Context context) {
        // Keeps the application context rather than the given one, so the shared instance does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        // Posting through this main-looper Handler makes success, progress and fail run on the
        // main thread, whatever thread the upload callbacks arrive on.
        handler = new Handler(Looper.getMainLooper());
        mFileUploadManager = new UploadManager(context, APP_ID, Const.FileType.Photo, PERSISTENCE_ID);
    }

    public int uploadImg( String imgPath, UploadSignInfo uploadSignInfo, final UploadListener listener) {
        imgUploadTask = new PhotoUploadTask(imgPath, new IUploadTaskListener() {
            @Override
            public void onUploadSucceed(final FileInfo result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.success(result);
                        }
                    }
                });
            }

            @Override
            public void onUploadFailed(final int errorCode, final String errorMsg) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.fail(errorCode, errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(final long totalSize, final long sendSize) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Converts bytes sent into a whole percentage by multiplying by 100 before
                        // a float division, e.g. 512 of 2048 bytes gives 25.
                        long progress = (long) (sendSize * 100 / (totalSize * 1f));
                        if (listener != null) {
                            listener.progress(progress);
                        }
                    }
                });

            }

            @Override
            public void onUploadStateChange(ITask.TaskState state) {
                // no-op

            }
        });
        // uploadSignInfo must be non-null, because its signature is read here to authorise the
        // task.
        imgUploadTask.setAuth(uploadSignInfo.getSign());
        imgUploadTask.setBucket(BUCKET);
        if(listener!=null&&imgUploadTask!=null){
            // start runs synchronously on the caller's thread before the task is queued, unlike
            // the other listener methods, which are posted to the main thread.
            listener.start(imgUploadTask.getTaskId());
        }
        mFileUploadManager.upload(imgUploadTask);
        return imgUploadTask.getTaskId();
    }

    /**
     * Expects an id returned by uploadImg.
     */
    public void cancelTask(int taskId){
        mFileUploadManager.cancel(taskId);
    }

    public void clear() {
        mFileUploadManager.clear();
    }

    public interface UploadListener{
        void start(int taskId);
        void success(FileInfo result);
        void progress(long progress);
        void fail(int errorCode, String errorMsg);
    }

    /**
     * No-op base class, so callers can override only the callbacks they need.
     */
    public static class SimpleUploadListener implements UploadListener{
        @Override
        public void start(int taskId) {

        }

        @Override
        public void success(FileInfo result) {

        }

        @Override
        public void progress(long progress) {

        }

        @Override
        public void fail(int errorCode, String errorMsg) {

        }
    }


}
