package com.selterel.datareport.report;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Notes when a screen's first event of the run happens (e.g. "home" when the home page first
 * shows), measured from process start.
 */
public class DataReporter {

    private static final String TAG = "DataReporter";
    private static final Map<String, Long> FIRST_EVENTS = new LinkedHashMap<>();

    /**
     * Records the first occurrence of the event; later ones are ignored.
     */
    public static synchronized void onFirstEvent(String event) {
        if (event == null || FIRST_EVENTS.containsKey(event)) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
        FIRST_EVENTS.put(event, elapsed);
        Log.i(TAG, "first " + event + " after " + elapsed + " ms");
    }
}
