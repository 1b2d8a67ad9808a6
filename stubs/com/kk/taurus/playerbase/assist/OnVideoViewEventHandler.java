// Stand-in for playerbase (com.kk.taurus.playerbase, not served): handles the events covers send to the
// video view (pause, resume, stop, retry ...).
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {
    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
    }

    public void requestResume(BaseVideoView videoView, Bundle bundle) {
        if (videoView.isInPlaybackState()) videoView.resume();
        else videoView.start();
    }
}
