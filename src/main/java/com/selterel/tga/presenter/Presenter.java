package com.selterel.tga.presenter;

import android.os.Handler;
import android.os.Looper;

/**
 * The older fragment base's presenter: while resumed it asks its view to refresh every refreshMillis (0: never);
 * pause stops that until the next resume.
 */
public class Presenter {

    /** What the presenter drives: a reload, and a retry after an error. */
    public interface View {
        void onRetry();

        void onRefresh();
    }

    private final long refreshMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.onRefresh();
            }
            handler.postDelayed(this, refreshMillis);
        }
    };

    public Presenter(long refreshMillis) {
        this.refreshMillis = refreshMillis;
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void pause() {
        handler.removeCallbacks(refresh);
    }

    public void resume() {
        handler.removeCallbacks(refresh);
        if (refreshMillis > 0) {
            handler.postDelayed(refresh, refreshMillis);
        }
    }
}
