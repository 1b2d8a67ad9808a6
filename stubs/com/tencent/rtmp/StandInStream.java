// Part of the stand-in for the Tencent LiteAV SDK (not served on Maven Central): no stream can be
// decoded here, so a play run only reports, on the main thread, the events the SDK sends for a
// stream that opens (loading 2007, begin 2004, size 2009 with EVT_PARAM1/2, first frame 2003) or
// for an address that cannot be opened (network disconnect -2301).
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.net.URI;

class StandInStream {
    interface Sink {
        void event(int event, Bundle param);
    }

    static final int WIDTH = 1280;
    static final int HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int run;
    boolean playing;
    boolean paused;

    /** A stream opens when its address names rtmp/http/https/file and (except file) a host. */
    static boolean opens(String url) {
        if (url == null) {
            return false;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) {
                return uri.getPath() != null && !uri.getPath().isEmpty();
            }
            return ("rtmp".equals(scheme) || "http".equals(scheme) || "https".equals(scheme))
                    && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    int start(final String url, final Sink sink) {
        final int current = ++run;
        playing = false;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != run) {
                    return;
                }
                if (!opens(url)) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", "network disconnected: " + url);
                    sink.event(-2301, param);
                    return;
                }
                sink.event(2007, new Bundle());
                if (current != run) return;
                playing = true;
                sink.event(2004, new Bundle());
                if (current != run) return;
                Bundle size = new Bundle();
                size.putInt("EVT_PARAM1", WIDTH);
                size.putInt("EVT_PARAM2", HEIGHT);
                sink.event(2009, size);
                if (current != run) return;
                sink.event(2003, new Bundle());
            }
        });
        return url == null || url.isEmpty() ? -1 : 0;
    }

    void stop() {
        run++;
        playing = false;
        paused = false;
    }
}
