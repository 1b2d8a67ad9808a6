package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for the Agora RTC SDK 2.x video canvas (see io.agora.rtc.RtcEngine): a view, how the
 * video fills it, and whose video it shows.
 */
public class VideoCanvas {

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
