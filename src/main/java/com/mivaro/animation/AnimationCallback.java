package com.mivaro.animation;

/**
 * What LwfGLSurface tells its owner about the animations it plays (delivered on the view's thread).
 */
public interface AnimationCallback {

    /** The animation reached its end (or its wait ran out) and was removed. */
    void onComplete(Arg arg);

    /** The animation could not start: 1 missing or invalid configs, 2 load or placement failure, 3 no scene. */
    void onLoadError(Arg arg, int errorType);

    /** Debug lines; fps is true for the frame-rate samples (fps, children, textures). */
    void log(boolean fps, String msg, String detail, String info);

    /** A clickable animation (type 1) was tapped. */
    void onClick(Arg arg);

    /** The animation waits (open box, birth) until its owner says how it goes on. */
    void waitRepeat(Arg arg, WaitCallback callback);

    interface WaitCallback {
        /**
         * Goes on from the wait: next is the label later repeats play; both null removes the
         * animation at once.
         */
        void onRepeat(String cur, String next);
    }
}
