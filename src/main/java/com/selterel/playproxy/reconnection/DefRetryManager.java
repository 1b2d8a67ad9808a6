/*
 * Decides whether a failed player may retry and watches the network, reporting both through a
 * RetryEvent. init records the starting network state and starts a once-a-second poll on a
 * main-thread Handler. Each poll compares the stored state with a fresh reading and asks for a
 * reload when the state changes to anything but NET_NO. error counts a failure and schedules a
 * retry message three seconds later, while canRetry limits retries by that count and by a time
 * window that reset clears. release removes both kinds of message and drops the Context, so any
 * message posted later is discarded when it is handled.
 */
package com.selterel.playproxy.reconnection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.util.NetReceiver;

import java.lang.ref.WeakReference;

public class DefRetryManager implements RetryManager {

    /**
     * Held weakly so this manager does not keep the Context alive; each use checks for null, and
     * release clears it.
     */
    private WeakReference<Context> context;
    /**
     * Retry window in milliseconds, measured from retry_timeout_start.
     */
    private long retry_timeout = 30000;
    /**
     * Zero means the window has not started; canRetry sets it on its first call after construction
     * or reset.
     */
    private long retry_timeout_start;
    /**
     * canRetry passes while retry_time_now <= 10, so it turns false once error has been called 11
     * times since the last reset.
     */
    private long retry_time = 10;
    private long retry_time_now;
    private final int MSG_CHECK_NET = 1;
    private final int MSG_RETRY = 2;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the Context is collected or cleared by release, the handler empties its own
            // queue, which also ends the self-rescheduling network poll.
            if (context.get() == null) {
                relase();
                return;
            }
            switch (msg.what) {
                case MSG_CHECK_NET:
                    // The stored state must be read before getNetState, because getNetState
                    // overwrites it with the fresh reading.
                    NetReceiver.NetState lastNetState = getLastNetState();
                    NetReceiver.NetState netState = getNetState();
                    if (lastNetState != netState) {
                        LzPlayerInit.getInstance().log("网络变换：", lastNetState, "》》》", netState);
                        netStateChanged(lastNetState, netState);
                    }
                    sendEmptyMessageDelayed(MSG_CHECK_NET, 1000);
                    break;
                case MSG_RETRY:
                    // retryHandlerPlay is a hook a subclass can override to veto the retry; here
                    // it always allows it.
                    boolean canPlay = retryHandlerPlay();
                    if (retryEvent != null && canPlay) {
                        retryEvent.retryPlay();
                    }
                    break;
                default:
                    break;
            }
        }

        void relase(){
            removeMessages(MSG_CHECK_NET);
            removeMessages(MSG_RETRY);
            removeCallbacksAndMessages(null);
        }
    };

    public DefRetryManager(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    private RetryEvent retryEvent;
    private NetReceiver.NetState lastNetState;

    @Override
    public void init() {
        lastNetState = NetReceiver.getInstance().getCurrentNetStateCode(context.get());
        // Nothing else schedules the first MSG_CHECK_NET, so polling starts only after init.
        handler.sendEmptyMessageDelayed(MSG_CHECK_NET, 1000);
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
    }

    protected NetReceiver.NetState getLastNetState(){
        return lastNetState != null ? lastNetState : NetReceiver.NetState.NET_UNKNOWN;
    }

    protected NetReceiver.NetState getNetState() {
        ConnectivityManager cm = NetReceiver.getInstance().getConnectivityManager(context.get());
        lastNetState = NetReceiver.getInstance().getCurrentNetStateCode(cm);
        return lastNetState;
    }

    @Override
    public boolean canPlay(PlayerSource source) {
        return true;
    }

    @Override
    public void reset() {
        retry_time_now = 0;
        retry_timeout_start = 0;
        if (handler != null) {
            handler.removeMessages(MSG_RETRY);
        }
    }

    @Override
    public void error() {
        retry_time_now++;
        // stop and reset remove this pending retry message.
        handler.sendEmptyMessageDelayed(MSG_RETRY, 3000);
    }

    protected boolean retryHandlerPlay() {
        return true;
    }

    protected void reload() {
        if(retryEvent != null){
            retryEvent.reload();
        }
    }

    protected void reloadCancel() {
        if(retryEvent != null){
            retryEvent.reloadCancel();
        }
    }

    protected void stopPlay() {
        if(retryEvent != null){
            retryEvent.stopPlay();
        }
    }

    protected void eableFlowTip(boolean enable) {
        if(retryEvent != null){
            retryEvent.eableFlowTip(enable);
        }
    }

    protected void netStateChanged(NetReceiver.NetState lastNetState, NetReceiver.NetState netState) {
        Context appContext = context.get();
        // A change to NET_NO triggers nothing; any other change, including one from NET_NO back to
        // a connection, asks the RetryEvent to reload.
        if (appContext == null || netState == NetReceiver.NetState.NET_NO) {
            return;
        }
        reload();
        LzPlayerInit.getInstance().log("netStateChanged：重新加载");
    }

    @Override
    public void release() {
        stop();
        handler.removeMessages(MSG_CHECK_NET);
        handler.removeCallbacksAndMessages(null);
        context.clear();
    }

    @Override
    public void setRetryEvent(RetryEvent retryEvent) {
        this.retryEvent = retryEvent;
    }

    @Override
    public boolean canRetry() {
        Context context = this.context.get();
        if (context == null) {
            return false;
        }
        if (!NetReceiver.getInstance().isNetworkConnected(context)) {
            return false;
        }
        // Example: a first call at time T starts the window, and a call at T+31000 ms returns
        // false even with few errors.
        if (retry_timeout_start == 0) {
            retry_timeout_start = System.currentTimeMillis();
        }
        long gap_time = System.currentTimeMillis() - retry_timeout_start;
        return retry_time_now <= retry_time && gap_time <= retry_timeout;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeMessages(MSG_RETRY);
        }

    }

    protected Context getContext() {
        return context != null ? context.get() : null;
    }
}
