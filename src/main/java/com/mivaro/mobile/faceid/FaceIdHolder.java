package com.mivaro.mobile.faceid;

import android.app.Activity;

/**
 * What the face-ID SDK's screens share: the caller's callback and the screen at work, and the ID card's two sides
 * taken (the JPEG images and the files they were written to).
 */
public class FaceIdHolder {

    public static class State {
        public ResultCallback callback;
        public Activity activity;
    }

    public static final State state = new State();

    public static byte[] frontData;
    public static String frontPath;
    public static byte[] backData;
    public static String backPath;

    /** Forgets the sides taken; the caller's callback stays. */
    public static void reset() {
        frontData = null;
        frontPath = null;
        backData = null;
        backPath = null;
    }
}
