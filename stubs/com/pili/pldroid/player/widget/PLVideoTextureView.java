// Stand-in for the Qiniu PLDroidPlayer SDK's video view (com.pili.pldroid.player.widget.PLVideoTextureView), a
// vendor AAR not on Maven Central: a plain FrameLayout that layouts can inflate, showing nothing; an address set on
// it plays on the PLMediaPlayer stand-in, whose events go to the listeners set here.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends FrameLayout {
    private final PLMediaPlayer player = new PLMediaPlayer();
    private AVOptions options;
    private int displayAspectRatio;
    private boolean mirror;
    private int displayOrientation;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        player.setOnInfoListener(l);
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(l);
    }

    /** Opens the address: the prepared or error listener hears on the main thread. */
    public void setVideoPath(String path) {
        player.stop();
        player.setDataSource(path);
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void setDisplayOrientation(int degree) {
        displayOrientation = degree;
    }

    public void stopPlayback() {
        player.stop();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }
}
