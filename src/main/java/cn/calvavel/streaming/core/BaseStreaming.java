/*
 * Holds the shared state for a streaming implementation: connecting, started and paused flags, the
 * current filter and a NetworkStats object, with camera, flash, mute and filter operations left as
 * empty defaults. Each call to notifyWeakNetwork is throttled by time. While the stream is on a
 * low bitrate, it runs a countdown timer that reports WEAK_NETWORK_BEGIN each second; otherwise it
 * cancels the timer and reports WEAK_NETWORK_OVER. reset and resetState stop that timer and
 * rebuild the stats and flags.
 */
package cn.calvavel.streaming.core;

import android.app.Activity;
import android.content.Context;

import cn.calvavel.streaming.config.StreamingConfig;
import cn.calvavel.streaming.data.StreamSourceData;

import com.selterel.utils.android.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseStreaming implements PluStreaming {

    protected StreamingListener listener;
    protected Context context;

    //state
    protected boolean connecting = false;
    protected boolean started = false;
    protected boolean paused = false;

    protected StreamSourceData sourceData;
    protected Filter filter = Filter.TYPE_FILTER_NONE;
    protected NetworkStats stats;

    private Subscription weakNetworkSubscription;
    private int retryCount = 0;
    /**
     * Compared against System.currentTimeMillis(), but it starts at the interval constant rather
     * than a real timestamp, so the first check measures now against that constant.
     */
    private long lastWeakNetworkCheck = StreamingConfig.WEAK_NETWORK_INTERVAL;

    public BaseStreaming(Context context) {
        this.context = context;
        this.stats = new NetworkStats();
        // The countdown starts at 30, matching the at most 30 ticks the weak-network timer emits.
        stats.weakCountdown = 30;
    }

    @Override
    public void setSourceData(StreamSourceData data) {
        this.sourceData = data;
    }

    @Override
    public boolean bindActivity(Activity activity) {
        return false;
    }

    @Override
    public boolean open(StreamSourceData data) {
        // Sets started, so isStreaming reports true until close, pause or reset. The return value
        // is always false here.
        started = true;
        return false;
    }

    @Override
    public void close() {
        connecting = false;
        started = false;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        this.paused = true;
        this.connecting = false;
    }

    @Override
    public void reset() {
        resetState();
    }

    @Override
    public boolean isStreaming() {
        return started && !paused;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void setFlashEnabled(boolean enabled) {

    }

    @Override
    public boolean isFlashOn() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public boolean isFrontCamera() {
        return false;
    }

    @Override
    public void switchCamera() {

    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void setFilter(Filter filter) {

    }

    @Override
    public void setStreamingListener(StreamingListener listener) {
        this.listener = listener;
    }

    public void notifyWeakNetwork() {
        long now = System.currentTimeMillis();
        // The check runs when more than WEAK_NETWORK_INTERVAL ms have passed since the last one,
        // or at any time while a countdown is active. For example, with a 5000 ms interval and a
        // check at 10000, a call at 12000 is ignored unless a countdown is running, while one at
        // 15001 proceeds.
        if (now - lastWeakNetworkCheck > StreamingConfig.WEAK_NETWORK_INTERVAL || weakNetworkSubscription != null && !weakNetworkSubscription.isUnsubscribed()) {
            lastWeakNetworkCheck = now;
            // The network counts as weak only while streaming, with bitrate at or below
            // WEAK_NETWORK_BITRATE and latency strictly below WEAK_NETWORK_LATENCY. Anything else
            // falls to the branch that ends the countdown.
            if (isStreaming() && stats.bitrate <= StreamingConfig.WEAK_NETWORK_BITRATE && stats.latency < StreamingConfig.WEAK_NETWORK_LATENCY) {
                // A countdown that is already running is left alone, so repeated weak reports do
                // not stack timers.
                if (weakNetworkSubscription == null || weakNetworkSubscription.isUnsubscribed()) {
                    Logger.debug(">>>notifyWeakNetwork---1:");
                    // interval emits one value per second on the io scheduler. skip(5) drops the
                    // first five, so the first tick arrives after about 6 s. take(30) ends the
                    // stream about 35 s in, and onCompleted then restores the countdown to 30
                    // without sending WEAK_NETWORK_OVER.
                    weakNetworkSubscription = Observable
                            .interval(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                            .skip(5)
                            .take(30)
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                                @Override
                                public Observable<? extends Long> call(Throwable throwable) {
                                    return Observable.just(0L);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    onTick(aLong);
                                }

                                @Override
                                public void onCompleted() {
                                    stats.weakCountdown = 30;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    stats.weakCountdown = 30;
                                    BaseStreaming.this.listener.onStateChanged(PluStreamingState.WEAK_NETWORK_OVER, stats);
                                }

                                public void onTick(Long tick) {
                                    Logger.debug(">>>notifyWeakNetwork---3:");
                                    // Each tick lowers weakCountdown by one, from 30 down to 0
                                    // after a full run, and sends the same stats object with
                                    // WEAK_NETWORK_BEGIN.
                                    --stats.weakCountdown;
                                    if (listener != null) {
                                        listener.onStateChanged(PluStreamingState.WEAK_NETWORK_BEGIN, stats);
                                    }
                                }
                            });
                }
            } else {
                Logger.debug(">>>notifyWeakNetwork---3:");
                // Conditions cleared: cancel any running countdown. The countdown is reset;
                // OVER is sent only when a listener is set.
                if (weakNetworkSubscription != null && !weakNetworkSubscription.isUnsubscribed()) {
                    weakNetworkSubscription.unsubscribe();
                }
                stats.weakCountdown = 30;
                if (listener != null) {
                    listener.onStateChanged(PluStreamingState.WEAK_NETWORK_OVER, stats);
                }
            }
        }
    }

    public void resetState() {
        // Cancelling the timer first keeps later ticks from decrementing the freshly created
        // stats.
        if (weakNetworkSubscription != null && !weakNetworkSubscription.isUnsubscribed())
            weakNetworkSubscription.unsubscribe();
        retryCount = 0;
        // stats is recreated with a full countdown.
        this.stats = new NetworkStats();
        stats.weakCountdown = 30;
        this.connecting = false;
        this.started = false;
        this.paused = false;
    }
}
