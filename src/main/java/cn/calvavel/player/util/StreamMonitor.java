package cn.calvavel.player.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches a live stream that stopped: its address is tried again a few times, a little apart, and then the
 * listener hears of a timeout; a stream that plays again resets the count and is reported recovered.
 */
public class StreamMonitor {

    public interface StreamMonitorListener {
        void onRecovered();

        void onTimeout();

        void onRetry(String url);
    }

    private static final int MAX_RETRIES = 3;
    private static final long RETRY_DELAY_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamMonitorListener listener;
    private int retries;

    public void setListener(StreamMonitorListener listener) {
        this.listener = listener;
    }

    /** The stream at url stopped: tries it again after a delay, or reports a timeout once the tries are used up. */
    public void retry(final String url) {
        handler.removeCallbacksAndMessages(null);
        if (retries >= MAX_RETRIES) {
            retries = 0;
            if (listener != null) {
                listener.onTimeout();
            }
            return;
        }
        retries++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRetry(url);
                }
            }
        }, RETRY_DELAY_MS);
    }

    /** The stream plays: a pending try is dropped, and a stream that was being tried again is reported recovered. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        if (retries > 0) {
            retries = 0;
            if (listener != null) {
                listener.onRecovered();
            }
        }
    }
}
