/*
 * Wraps a layout holding two PILI player views, a texture-backed one and a plain one, and hands
 * them out to callers. Every constructor inflates the layout into this frame and looks both views
 * up, so the getters return the views found there. Switching hides the texture view and shows the
 * plain one.
 */
package cn.calvavel.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.calvavel.player.R;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pili.pldroid.player.widget.PLVideoView;

public class QNVideoView extends FrameLayout {
    private PLVideoTextureView textureView;
    private PLVideoView videoView;

    public QNVideoView(Context context) {
        super(context);
        initView(context);
    }

    public QNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QNVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_qn, this);
        videoView = (PLVideoView) findViewById(R.id.videoView);
        textureView = (PLVideoTextureView) findViewById(R.id.textureView);
    }

    public PLVideoTextureView getTextureVideoView() {
        return textureView;
    }

    /**
     * Only visibility changes here: the texture view is hidden, not removed or stopped, and can
     * still be fetched through getTextureVideoView.
     */
    public PLVideoView switchToVideoView() {
        textureView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        return videoView;
    }
}
