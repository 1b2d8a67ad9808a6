package com.calvavel.screencapture.listener;

import android.content.Intent;

import com.selterel.streamproxy.data.StreamSourceCallback;

/**
 * Stand-in for the screen-capture SDK's listener (com.calvavel.screencapture, not served): what the
 * capture reports to its owner, its state (a code with an intent of extras) and its stream status.
 */
public interface ScreenCaptureListener {

    void onCaptureResult(int resultCode, Intent intent);

    void onStreamInfo(StreamSourceCallback callback);
}
