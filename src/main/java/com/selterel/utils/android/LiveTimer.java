package com.selterel.utils.android;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Chronometer;

import java.util.Locale;

/** Shows how long a live show has been on, as "HH:mm:ss", counting on by itself. */
public class LiveTimer {

    /**
     * Starts the chronometer at the time elapsed since {@code startMillis} (server epoch ms),
     * using {@code serverTimeDiff} (server minus local clock, ms). A start in the future counts
     * from 0; a start that is no number leaves the chronometer alone.
     */
    public void start(Chronometer chronometer, long serverTimeDiff, String startMillis) {
        if (chronometer == null || TextUtils.isEmpty(startMillis)) {
            return;
        }
        long start;
        try {
            start = Long.parseLong(startMillis.trim());
        } catch (NumberFormatException e) {
            return;
        }
        long elapsed = Math.max(0, System.currentTimeMillis() + serverTimeDiff - start);
        chronometer.setBase(SystemClock.elapsedRealtime() - elapsed);
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer c) {
                c.setText(format((SystemClock.elapsedRealtime() - c.getBase()) / 1000));
            }
        });
        chronometer.setText(format(elapsed / 1000));
        chronometer.start();
    }

    /** Seconds as "HH:mm:ss"; the hours grow past two digits from 100 hours on. */
    static String format(long seconds) {
        seconds = Math.max(0, seconds);
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
