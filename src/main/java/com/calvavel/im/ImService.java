/*
 * Runs one instant-messaging connection for the bound app and moves all connection work onto a
 * private HandlerThread. A bind whose intent carries new IMData stops the old worker and
 * connection, builds a new connection, clears the stop flag and starts a worker whose first
 * message opens the connection. Connection callbacks come back through the listener: incoming
 * packs are broadcast inside the app's package and queued to the worker for storage, and errors
 * queue a delayed reconnect. Unbind and destroy set the shared stop flag and quit the worker, and
 * from then on the worker ignores every message. The worker's message codes are 0 connect, 1
 * reconnect, 2 close, 3 save a pack and 4 push the user id.
 */
package com.calvavel.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.calvavel.im.listener.ImListener;
import com.calvavel.im.data.IMData;
import com.calvavel.im.data.IMPack;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 消息分发服务
 */
public class ImService extends Service {
    public static final String TAG = ImService.class.getSimpleName();


    /*
     * 整体停止工作的标志, 在与界面解除绑定时会被置位, 在完全停止自己的工作之前,
     * x秒定时任务在每次工作之前都会判断该标志
     */
    private AtomicBoolean stopped = new AtomicBoolean();
    private ImConnection connection;
    //im 配置数据
    private IMData imData;
    private WorkHandler workHandler;

    /**
     * Counts error-driven reconnects since the last successful connect or explicit
     * scheduleReconnect.
     */
    private int retryCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 启动工作线程
     */
    private void startWorker() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        //初始化工作 handler
        workHandler = new WorkHandler(thread);

        //开始工作
        Message message = Message.obtain();
        message.what = 0;
        workHandler.sendMessage(message);
    }

    /**
     * 创建连接
     *
     * @param imData im数据
     */
    private void connect(IMData imData) {
        connection = new ImConnection(imData.host, imData.port)
                .setAuthBody(imData.authBody)
                .setTimeout(10 * 1000)
                .build();
        // Uses whatever userId holds now, which is 0 if setUserId has not yet run; a later
        // setUserId pushes the new value through message 4.
        connection.setUserId(userId);
        bindListeners();
    }


    /**
     * 绑定入口
     */

    @Override
    public IBinder onBind(Intent intent) {
        IMData imData = (IMData) intent.getSerializableExtra("imData");
        // The service restarts only when the intent carries IMData that differs by equals from the
        // current one; a rebind with the same config just returns a new binder.
        if (imData != null && (this.imData == null || !this.imData.equals(imData))) {
            // Locks the same monitor as the synchronized reconnect, so a rebind and a
            // worker-thread reconnect cannot both replace connection at once.
            synchronized (this) {
                stopWorker();
                this.imData = imData;
                connect(imData);
                // Must be cleared before startWorker, or handleMessage would drop the initial
                // connect message.
                stopped.set(false);
                startWorker();
            }
        }
        return new ImBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The flag is set before the worker is quit, so any message that is dispatched in between
        // returns at the isStopped check.
        stopped.getAndSet(true);
        stopWorker();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopped.getAndSet(true);
        stopWorker();
    }


    private void stopWorker() {
        closeConnection();
        if (workHandler != null) {
            workHandler.quit();
        }
    }

    private boolean isStopped() {
        return stopped.get();
    }

    /**
     * Does nothing after unbind (until a bind with new config clears the stop flag), or before
     * connect() has created a connection.
     */
    private void startConnection() {
        if (!isStopped() && connection != null) {
            connection.connect();
        }
    }


    /**
     * 发起重新连接
     */
    private synchronized void reconnect() {
        closeConnection();

        // Builds a fresh connection from the closed one; the new object has no listeners, so
        // bindListeners must run before startConnection.
        this.connection = ImConnection.rebuild(this.connection);
        bindListeners();
        startConnection();
    }


    private void saveMessage(IMPack imPack) {
        try {
            if (isStorageReady()) {
                // Packs sent by the current user are stored as read and all others as unread, for
                // example userId 42 with senderId 42 gives unread false.
                imPack.setUnread(imPack.getSenderId() != userId);
                ImManager.getInstance().messageStore.save(imPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isStorageReady() {
        return ImManager.getInstance().messageStore != null;
    }


    private void bindListeners() {
        connection.setListener(listener);
        connection.setMessageHandler(ImManager.getInstance().messageHandler);
    }

    /**
     * 断开连接
     */
    private void closeConnection() {
        if (connection != null) {
            connection.stop();
            connection.close();
        }
    }


    private long userId;

    /**
     * 设置用户身份
     *
     * @param userId userid
     */
    public void setUserId(long userId) {
        this.userId = userId;
        if (workHandler != null) {
            // The value is applied on the worker thread, in order with connect and reconnect;
            // before the first bind there is no worker, and connect picks up the stored field
            // instead.
            Message message = Message.obtain(workHandler, 4);
            workHandler.sendMessage(message);
        }
    }

    /**
     * 调度重新连接事件
     */
    public void scheduleReconnect() {
        // Gives the caller a fresh budget of error retries and queues one reconnect 10 seconds
        // later.
        retryCount = 0;
        if (workHandler != null) {
            workHandler.sendEmptyMessageDelayed(1, 10 * 1000);
        }
    }

    /**
     * In-process binder; clients call getService to reach setUserId and scheduleReconnect
     * directly.
     */
    public class ImBinder extends Binder {
        public ImService getService() {
            return ImService.this;
        }
    }

    private ImListener listener = new ImListener() {
        @Override
        public void onGetMessagePack(IMPack dto) {

            // 用一个广播分发这个消息
            Intent intent = new Intent("com.calvavel.im.broacast");
            // Limits delivery to receivers in this app's package; the "type" extra tells data,
            // connect and disconnect events apart.
            intent.setPackage(getPackageName());
            intent.putExtra("type", "data");
            intent.putExtra("pack", dto);
            sendBroadcast(intent);

            if (ImManager.getInstance().isDebug())
                Log.e(TAG, "onGetMessagePack");

            if (isStorageReady()) {
                if (ImManager.getInstance().isDebug())
                    Log.e(TAG, "save pack = onGetMessagePack");

                // Saving happens on the worker thread, not on the connection's callback thread.
                Message message = Message.obtain(workHandler, 3);
                message.obj = dto;
                workHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(int type, Exception e) {
            // Skips scheduling while a reconnect is already pending, so bursts of errors queue
            // only one; the pre-increment allows counts 1 to 19, so at most 19 retries before
            // onConnected or scheduleReconnect resets the count.
            if (!workHandler.hasMessages(1) && ++retryCount < 20) {
                workHandler.sendEmptyMessageDelayed(1, 10 * 1000);
            }
        }

        @Override
        public void onConnected() {
            retryCount = 0;

            Intent intent = new Intent("com.calvavel.im.broacast");
            intent.setPackage(getPackageName());
            intent.putExtra("type", "connect");
            sendBroadcast(intent);
        }

        @Override
        public void onDisconnected() {
            Intent intent = new Intent("com.calvavel.im.broacast");
            intent.setPackage(getPackageName());
            intent.putExtra("type", "disconnect");
            sendBroadcast(intent);
        }
    };

    private class WorkHandler extends Handler {
        private HandlerThread thread;

        public WorkHandler(HandlerThread thread) {
            // Messages are handled on the HandlerThread's looper, not on the main thread.
            super(thread.getLooper());
            this.thread = thread;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isStopped())
                return;
            switch (msg.what) {
                case 0:
                    startConnection();
                    break;
                case 1:
                    reconnect();
                    break;
                case 2:
                    closeConnection();
                    break;
                case 3:
                    IMPack pack = (IMPack) msg.obj;
                    saveMessage(pack);
                    break;
                case 4:
                    if (connection != null)
                        connection.setUserId(userId);
                    break;
            }
        }

        public void quit() {
            thread.quit();
            // Drops all pending messages, including delayed reconnects, so nothing from the old
            // worker runs after a restart.
            removeCallbacksAndMessages(null);
        }
    }
}
