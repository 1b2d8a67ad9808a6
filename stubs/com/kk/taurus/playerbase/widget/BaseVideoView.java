// Stand-in for playerbase (com.kk.taurus.playerbase, not served): the video view. A device player: it renders
// nothing and keeps the playback state the code asks about (states: -1 error, 0 idle, 1 initialized,
// 2 prepared, 3 started, 4 paused, 5 stopped, 6 playback complete).
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;

public class BaseVideoView extends FrameLayout {
    private int state = 0;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private AspectRatio aspectRatio;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        state = 1;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        if (dataSource != null) state = 3;
    }

    public void pause() {
        if (state == 3) state = 4;
    }

    public void resume() {
        if (state == 4) state = 3;
    }

    public void stop() {
        if (state > 0) state = 5;
    }

    public void stopPlayback() {
        state = 0;
        dataSource = null;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == 3;
    }

    public boolean isInPlaybackState() {
        return state >= 2 && state <= 4;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
