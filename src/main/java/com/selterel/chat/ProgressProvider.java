package com.selterel.chat;

/**
 * The playback a replay chat follows: where the video is (seconds), how long it is, whether it is
 * buffering; the chat hears buffering through its Listener.
 */
public interface ProgressProvider {

    interface Listener {
        void onBufferingStart();

        void onBufferingEnd();
    }

    void setListener(Listener listener);

    void removeListener();

    void reset();

    boolean isBuffering();

    void update();

    long getCurrentPosition();

    long getTotalLength();
}
