package com.ragnarok.rxcamera.a;

import android.graphics.Point;

/**
 * Stand-in for RxCamera's camera config (obfuscated as a.b in the app; the library is not served):
 * which camera, the preview fps range and size. Built by its builder a_2.
 */
public class b {

    public boolean front;
    public boolean autoFocus;
    public int minFps;
    public int maxFps;
    public Point previewSize;
    public boolean previewSizeExact;
    public boolean handleSurface;

    @Override
    public String toString() {
        return "front=" + front + " fps=" + minFps + "-" + maxFps + " size=" + previewSize;
    }

    /** The config builder, called in the order the floating camera window uses. */
    public static class a_2 {

        private final b config = new b();

        /** Uses the front camera. */
        public a_2 a() {
            config.front = true;
            return this;
        }

        /** Auto focus on or off. */
        public a_2 a(boolean autoFocus) {
            config.autoFocus = autoFocus;
            return this;
        }

        /** The preview fps range. */
        public a_2 a(int minFps, int maxFps) {
            config.minFps = minFps;
            config.maxFps = maxFps;
            return this;
        }

        /** The preferred preview size; exact = only that size. */
        public a_2 a(Point size, boolean exact) {
            config.previewSize = size;
            config.previewSizeExact = exact;
            return this;
        }

        /** Whether the camera handles the surface's lifecycle. */
        public a_2 b(boolean handleSurface) {
            config.handleSurface = handleSurface;
            return this;
        }

        public b b() {
            return config;
        }
    }
}
