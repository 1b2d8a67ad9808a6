// Stand-in for the Lebo cast SDK (hpplay, no public Maven artifact): playback on the TV.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onStart();

    void onStop();

    void onError(int what, int extra);
}
