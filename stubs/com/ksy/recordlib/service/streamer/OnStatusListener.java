// Stand-in for the KSY streamer SDK's (com.ksy.recordlib) OnStatusListener: the pusher's status codes.
package com.ksy.recordlib.service.streamer;

public interface OnStatusListener {
    void onStatus(int what, int arg1, int arg2, String msg);
}
